/*
 * Tests the ConfigFileLoader singleton. Endpoints and display settings are read from an asset
 * named "config" when one exists, and localhost defaults are used without it. Malformed JSON in
 * that asset raises MalformedDataException. The singleton keeps what it loaded in a private field,
 * so the field is cleared by reflection before and after each test to stop one test's config
 * leaking into the next.
 */
package com.obsatro.online.sdk.utils.config.loader;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.obsatro.online.sdk.utils.exceptions.MalformedDataException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfigFileLoaderTest {

    /**
     * The one shared instance; its cached config outlives a test unless forgetLoadedConfig clears
     * it.
     */
    private static final ConfigFileLoader LOADER = ConfigFileLoader.INSTANCE;

    @Before
    @After
    public void forgetLoadedConfig() throws ReflectiveOperationException {
        // Depends on the private field being named "config". If it is renamed, getDeclaredField
        // throws NoSuchFieldException and every test fails in setup.
        Field config = ConfigFileLoader.class.getDeclaredField("config");
        config.setAccessible(true);
        config.set(LOADER, null);
    }

    @Test
    public void endpointsComeFromTheConfigAsset() throws IOException {
        // The asset sets two endpoints and turns the logo off. No other settings are given.
        Context context = withConfigAsset("{\"servicesConfig\": {"
                + "\"copyrights\": {\"endpoint\": \"http://localhost:9000/copyrights\"},"
                + "\"search\": {\"endpoint\": \"http://localhost:9000/search\"}},"
                + "\"displayConfig\": {\"enableLogo\": false}}");

        assertEquals("http://localhost:9000/copyrights", LOADER.getCopyrightsEndpoint(context));
        assertEquals("http://localhost:9000/search", LOADER.getSearchEndpoint(context));
        assertFalse(LOADER.getDisplayConfig(context).enableLogo());
    }

    @Test
    public void withoutAConfigAssetTheDefaultEndpointsAreUsed() {
        // The plain application context is used, without the temporary "config" asset.
        Context context = RuntimeEnvironment.getApplication();

        assertEquals("http://localhost:8180/copyrights", LOADER.getCopyrightsEndpoint(context));
        assertEquals("http://localhost:8180/traffic/flow/vector",
                LOADER.getTilesConfig(context).getTrafficFlowVector().getEndpoint());
        assertTrue(LOADER.getDisplayConfig(context).enableLogo());
    }

    @Test(expected = MalformedDataException.class)
    public void malformedConfigIsRefused() throws IOException {
        // The JSON stops after "[1, 2", so it cannot be parsed; the endpoint read is expected to
        // throw.
        LOADER.getCopyrightsEndpoint(withConfigAsset("{\"servicesConfig\": [1, 2"));
    }

    /**
     * A context whose assets hold only a "config" file with the given content.
     */
    private static Context withConfigAsset(String content) throws IOException {
        // Writes a temporary zip shaped like an APK whose only entry is "assets/config". The
        // "assets/" prefix is where an AssetManager looks for assets inside an APK. deleteOnExit
        // removes the file when the JVM exits.
        File apk = File.createTempFile("assets", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/config"));
            zip.write(content.getBytes(StandardCharsets.UTF_8));
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        // Only getAssets is overridden; every other call goes to the application context.
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }
}
