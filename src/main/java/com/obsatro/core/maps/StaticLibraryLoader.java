package com.obsatro.core.maps;

/**
 * Loads native libraries so that a missing library is fatal only on Android.
 */
public class StaticLibraryLoader {

    /**
     * Key that value can be found under in {@link System#getProperty(String)}.
     */
    private static final String VM_NAME_KEY = "java.vm.name";

    /**
     * Value corresponding to the {@link StaticLibraryLoader#VM_NAME_KEY} that indicates Android.
     */
    private static final String ANDROID_VM_NAME = "Dalvik";

    private StaticLibraryLoader() {

    }

    /**
     * Load a library; a failure to load it is rethrown only when running on Android.
     *
     * @param libPath Name of the library to load.
     * @return true if the library was successfully loaded or false otherwise.
     */
    public static boolean loadLibraryOnlyForDalvik(String libPath) {
        try {
            System.loadLibrary(libPath);
            return true;
        } catch (UnsatisfiedLinkError e) {
            // Off Android, as in plain JVM unit tests, a missing library is tolerated and reported
            // by returning false.
            if (isDalvikVM()) {
                throw e;
            }
            return false;
        }
    }

    public static boolean isDalvikVM() {
        // Only an exact "Dalvik" match counts.
        return ANDROID_VM_NAME.equals(System.getProperty(VM_NAME_KEY));
    }

}
