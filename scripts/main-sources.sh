#!/usr/bin/env bash
# Copies src/main/java to the compiled source root, leaving out the first-commit files that the
# pom's excluded.sources list names (their gaps belong to issues still open).
# Called by exec-maven-plugin in generate-sources:  main-sources.sh <src> <dest> "<excluded paths>"
set -euo pipefail
SRC=${1:?src}; DEST=${2:?dest}; EXCLUDED=${3:-}
rm -rf "$DEST"; mkdir -p "$DEST"
cp -r "$SRC/." "$DEST/"
for f in $EXCLUDED; do
  [ -f "$DEST/$f" ] || { echo "excluded.sources: no such file $f" >&2; exit 1; }
  rm "$DEST/$f"
done
