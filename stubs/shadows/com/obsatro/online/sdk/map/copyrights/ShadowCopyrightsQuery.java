package com.obsatro.online.sdk.map.copyrights;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for CopyrightsQuery's natives (library "mapssdk-android"): the native copyrights query
 * with its context and noText flag, kept by handle in CopyrightsStandInServer.
 */
@Implements(value = CopyrightsQuery.class, isInAndroidSdk = false)
public class ShadowCopyrightsQuery {

    @Implementation
    protected static long nativeConstruct(CopyrightsContext context) {
        return CopyrightsStandInServer.open(new CopyrightsStandInServer.CopyrightsRequest(context));
    }

    @Implementation
    protected static void nativeDestruct(long nativeHandle) {
        CopyrightsStandInServer.close(nativeHandle);
    }

    @Implementation
    protected static void nativeWithNoText(long nativeHandle, boolean noText) {
        CopyrightsStandInServer.get(nativeHandle, CopyrightsStandInServer.CopyrightsRequest.class).noText = noText;
    }
}
