package com.obsatro.online.sdk.map.copyrights;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for CaptionQuery's natives (library "mapssdk-android"): the native caption query, kept
 * by handle in CopyrightsStandInServer.
 */
@Implements(value = CaptionQuery.class, isInAndroidSdk = false)
public class ShadowCaptionQuery {

    @Implementation
    protected static long nativeConstruct() {
        return CopyrightsStandInServer.open(new CopyrightsStandInServer.CaptionRequest());
    }

    @Implementation
    protected static void nativeDestruct(long nativeHandle) {
        CopyrightsStandInServer.close(nativeHandle);
    }
}
