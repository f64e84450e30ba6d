package com.obsatro.online.sdk.map;

/**
 * Publishes events to whoever listens for them.
 */
public interface EventPublisher<T> {

    /**
     * Who receives the event is left to the implementation.
     */
    void publish(T event);
}
