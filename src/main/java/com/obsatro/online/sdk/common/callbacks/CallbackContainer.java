package com.obsatro.online.sdk.common.callbacks;

import com.obsatro.online.sdk.common.functional.Consumer1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps registered callbacks in registration order and calls each of them; a callback may
 * unregister itself while being called.
 */
public class CallbackContainer<T> {

    /**
     * forEach walks a snapshot, so an add or remove during a call takes effect from the next
     * forEach, without ConcurrentModificationException.
     */
    private final List<T> callbacks = new CopyOnWriteArrayList<>();

    public void add(T callback) {
        // A callback already held (by equals) is not added twice, so it runs once per forEach.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void remove(T callback) {
        callbacks.remove(callback);
    }

    public void forEach(Consumer1<T> action) {
        for (T callback : callbacks) {
            action.accept(callback);
        }
    }
}
