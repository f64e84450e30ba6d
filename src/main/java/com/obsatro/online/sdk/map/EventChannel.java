package com.obsatro.online.sdk.map;

/**
 * A channel that listeners register on to hear its events.
 */
public interface EventChannel<T> {

    /**
     * A registered listener hears events until it is passed to unregister.
     */
    void register(T listener);

    void unregister(T listener);
}
