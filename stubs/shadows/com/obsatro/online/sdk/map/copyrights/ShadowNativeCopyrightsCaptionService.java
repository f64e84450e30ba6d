package com.obsatro.online.sdk.map.copyrights;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for NativeCopyrightsCaptionService's natives (library "mapssdk-android"): the native service,
 * kept by handle in CopyrightsStandInServer, which answers its requests with the caption.
 */
@Implements(value = NativeCopyrightsCaptionService.class, isInAndroidSdk = false)
public class ShadowNativeCopyrightsCaptionService {

    @Implementation
    protected static long nativeConstruct(String apiKey, String serverUrl, String host) {
        return CopyrightsStandInServer.open(new CopyrightsStandInServer.Service(apiKey, serverUrl));
    }

    @Implementation
    protected static void nativeDestruct(long nativeHandle) {
        CopyrightsStandInServer.close(nativeHandle);
    }

    @Implementation
    protected static void nativeInitializeAnalytics(long nativeHandle, String protocolVersion,
                                                    String platformUserAgent, String applicationPackage) {
        CopyrightsStandInServer.get(nativeHandle, CopyrightsStandInServer.Service.class).analytics =
                new String[]{protocolVersion, platformUserAgent, applicationPackage};
    }

    @Implementation
    protected static CaptionResponse nativeRequestSync(long nativeHandle, long queryHandle) {
        CopyrightsStandInServer.get(nativeHandle, CopyrightsStandInServer.Service.class);
        CopyrightsStandInServer.get(queryHandle, CopyrightsStandInServer.CaptionRequest.class);
        return CopyrightsStandInServer.caption();
    }
}
