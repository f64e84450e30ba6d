#!/usr/bin/env bash
# Generates R.java (own + library packages), the binary resource apk Robolectric loads,
# merged assets and com/android/tools/test_config.properties.
# Called by exec-maven-plugin in generate-sources:  android-res.sh <basedir> <build-dir>
set -euo pipefail
BASE=${1:?basedir}; TARGET=${2:?build dir}
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
OWN_EXTRA_PACKAGES="com.obsatro.online.sdk.map.ui"   # R is also needed in these packages

command -v "$AAPT" >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

AAR_DIR=$TARGET/aar
GEN=$TARGET/generated-sources/aapt
OUT=$TARGET/robolectric            # manifest, assets, resources.ap_
CFG=$TARGET/generated-test-resources/robolectric/com/android/tools
rm -rf "$GEN" "$OUT"; mkdir -p "$GEN" "$OUT/assets" "$CFG"

# AAR classes -> target/classes: the output dir is the only extra classpath entry that
# kotlin-maven-plugin, maven-compiler-plugin and surefire all share without system scope.
CLASSES=$TARGET/classes; mkdir -p "$CLASSES"
STAMP=$AAR_DIR/.extracted
if [ ! -f "$STAMP" ] || [ -n "$(find "$AAR_DIR" -maxdepth 1 -name '*.aar' -newer "$STAMP")" ]; then
  for aar in "$AAR_DIR"/*.aar; do
    d=${aar%.aar}; rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
    # aapt v1 does not know the <id name=".."/> shorthand that newer AARs use
    [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec \
      sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$CLASSES" >/dev/null 2>&1
    done
  done
  touch "$STAMP"
fi

res_args=()   # first -S wins on duplicates
[ -d "$BASE/src/main/res" ] && res_args+=(-S "$BASE/src/main/res")
extra=()
for d in "$AAR_DIR"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && extra+=("$pkg")
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$OUT/assets/"
done
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$OUT/assets/"
# assets that only tests read (Robolectric serves the merged assets folder)
[ -d "$BASE/src/test/assets" ] && cp -r "$BASE/src/test/assets/." "$OUT/assets/"
extra_pkgs=$(printf '%s\n' "$OWN_EXTRA_PACKAGES" "${extra[@]}" | tr '\n' ':' | sed 's/:*$//')

# "merged" manifest: the library's own manifest is enough for Robolectric
cp "$BASE/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"

"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$OUT/AndroidManifest.xml" -I "$FRAMEWORK" "${res_args[@]}" -A "$OUT/assets" \
  -J "$GEN" --extra-packages "$extra_pkgs" -F "$OUT/resources.ap_" \
  > "$OUT/aapt.log" 2>&1 || { cat "$OUT/aapt.log" >&2; exit 1; }

cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$OUT/AndroidManifest.xml
android_merged_assets=$OUT/assets
android_resource_apk=$OUT/resources.ap_
android_custom_package=com.obsatro.online.sdk.map
PROPS
