package com.obsatro.online.sdk.common.service;

import com.obsatro.online.sdk.common.jni.BaseRequestQuery;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Single;

/**
 * An online service reached through the native library. Each query builds the native service,
 * sends the query and frees both when the answer is in.
 *
 * @param <R> response type
 * @param <Q> query type
 */
public abstract class NativeService<R, Q extends BaseRequestQuery> {

    private final String hostUrl;
    private final String version;
    private final String sdkKey;
    private final String protocolVersion;
    private final String applicationUserAgent;
    private final String applicationVersion;

    protected NativeService(String hostUrl, String version, String sdkKey, String protocolVersion,
                            String applicationUserAgent, String applicationVersion) {
        this.hostUrl = hostUrl;
        this.version = version;
        this.sdkKey = sdkKey;
        this.protocolVersion = protocolVersion;
        this.applicationUserAgent = applicationUserAgent;
        this.applicationVersion = applicationVersion;
    }

    /**
     * Runs the query when subscribed, on the subscribing scheduler. A failed request, or one that
     * gives no response, ends in an error; disposing while it runs cancels it.
     */
    public Single<R> query(Q query) {
        return Single.create(emitter -> {
            // Runs on each subscription, so every query gets its own native service.
            long nativeHandle = construct(sdkKey, hostUrl, version);
            // Cleared once the request ends, so a later dispose never calls cancel on a freed
            // handle; getAndSet lets cancel run at most once.
            AtomicBoolean running = new AtomicBoolean(true);
            emitter.setCancellable(() -> {
                if (running.getAndSet(false)) {
                    cancel(nativeHandle);
                }
            });
            R response;
            try {
                initializeAnalytics(nativeHandle, protocolVersion, applicationUserAgent, applicationVersion);
                // The query is prepared only after analytics are set up, and the inner finally
                // disposes it whether requestSync returns or throws.
                long queryHandle = query.prepare();
                try {
                    response = requestSync(nativeHandle, queryHandle);
                } finally {
                    query.dispose();
                }
            } finally {
                // Cleared before destruct, so the cancellable stops using the handle before it is
                // freed.
                running.set(false);
                destruct(nativeHandle);
            }
            // Reached only when requestSync returned; an exception skips it and Single.create
            // passes it on as an error.
            emitter.onSuccess(response);
        });
    }

    protected abstract long construct(String apiKey, String hostUrl, String version);

    protected abstract void destruct(long nativeHandle);

    protected abstract R requestSync(long nativeHandle, long queryHandle);

    protected abstract void cancel(long nativeHandle);

    protected abstract void initializeAnalytics(long nativeHandle, String protocolVersion,
                                                String platformUserAgent, String applicationPackage);
}
