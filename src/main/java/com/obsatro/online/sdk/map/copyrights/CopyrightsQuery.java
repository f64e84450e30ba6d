package com.obsatro.online.sdk.map.copyrights;

import com.obsatro.core.maps.StaticLibraryLoader;
import com.obsatro.online.sdk.common.jni.BaseRequestQuery;

import java.io.Serializable;

class CopyrightsQuery extends BaseRequestQuery implements Serializable {

    private static final long serialVersionUID = -274014693368286218L;

    private long nativeHandle = 0;

    private CopyrightsContext context;

    private boolean noText;

    static {
        // Loads the native library that the native methods below are bound to.
        StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-android");
    }

    public CopyrightsQuery(CopyrightsContext context, boolean noText) {
        this.context = context;
        this.noText = noText;
    }

    @Override
    public void dispose() {
        nativeDestruct(nativeHandle);
    }

    @Override
    public long prepare() {
        // The flag is set only after construction, because setting it needs the new handle.
        nativeHandle = nativeConstruct(context);
        nativeWithNoText(nativeHandle, noText);
        return nativeHandle;
    }

    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    private static native long nativeConstruct(CopyrightsContext context);

    private static native void nativeDestruct(long nativeHandle);

    private static native void nativeWithNoText(long nativeHandle, boolean noText);

    @Override
    public boolean isAutoDisposable() {
        return false;
    }

    @Override
    public String toString() {
        // Before prepare, the handle shows as 0.
        return "CopyrightsQuery(nativeHandle=" + getNativeHandle() + ", context=" + context
                + ", noText=" + noText + ")";
    }

}
