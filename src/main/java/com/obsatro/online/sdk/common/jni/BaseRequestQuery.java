package com.obsatro.online.sdk.common.jni;

/**
 * A query to an online service, built on the native side by prepare() and freed by dispose().
 */
public abstract class BaseRequestQuery implements NativeObject {

    /**
     * Builds the native query and returns its handle.
     */
    public abstract long prepare();
}
