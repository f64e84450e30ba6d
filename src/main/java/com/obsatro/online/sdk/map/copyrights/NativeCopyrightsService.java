package com.obsatro.online.sdk.map.copyrights;

import com.obsatro.core.maps.StaticLibraryLoader;
import com.obsatro.online.sdk.common.service.NativeService;

class NativeCopyrightsService extends NativeService<CopyrightsResponse, CopyrightsQuery> {

    static {
        // Loads the native library before any native method is called.
        StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-android");
    }

    public NativeCopyrightsService(String hostUrl, String version, String sdkKey, String protocolVersion, String applicationUserAgent, String applicationVersion) {
        super(hostUrl, version, sdkKey, protocolVersion, applicationUserAgent, applicationVersion);
    }

    @Override
    protected long construct(String apiKey, String hostUrl, String version) {
        return nativeConstruct(apiKey, hostUrl, version);
    }

    static native long nativeConstruct(String apiKey, String serverUrl, String host);

    static native void nativeDestruct(long nativeHandle);

    static native void nativeInitializeAnalytics(long nativeHandle, String protocolVersion, String platformUserAgent, String applicationPackage);

    static native CopyrightsResponse nativeRequestSync(long nativeHandle, long queryHandle);

    @Override
    protected void destruct(long nativeHandle) {
        nativeDestruct(nativeHandle);
    }

    @Override
    protected CopyrightsResponse requestSync(long nativeHandle, long queryHandle) {
        // Returns only after the native request has finished.
        return nativeRequestSync(nativeHandle, queryHandle);
    }

    @Override
    protected void cancel(long nativeHandle) {
    }

    @Override
    protected void initializeAnalytics(long nativeHandle, String protocolVersion, String platformUserAgent, String applicationPackage) {
        nativeInitializeAnalytics(nativeHandle, protocolVersion, platformUserAgent, applicationPackage);
    }

}
