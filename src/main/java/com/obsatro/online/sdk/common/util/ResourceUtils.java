package com.obsatro.online.sdk.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the application that online services are told.
 */
public final class ResourceUtils {

    /**
     * Throws rather than staying empty, so that even a reflective call cannot make an instance.
     */
    private ResourceUtils() {
        throw new IllegalStateException("ResourceUtils should not be instantiated!");
    }

    /**
     * The application's package and version, as "package/version".
     */
    public static String getApplicationUserAgent(Context context) {
        // A null version name gives "package/null", since string concatenation writes null as
        // "null".
        return context.getPackageName() + "/" + getApplicationVersion(context);
    }

    /**
     * The application's version name; null when its manifest gives none.
     */
    public static String getApplicationVersion(Context context) {
        try {
            // Flags 0 ask for no extra package details; only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The application's own package is always installed.
            throw new IllegalStateException(e);
        }
    }
}
