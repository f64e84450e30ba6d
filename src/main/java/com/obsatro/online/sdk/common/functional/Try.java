package com.obsatro.online.sdk.common.functional;

import java.util.NoSuchElementException;

/**
 * Result of a computation that either gave a value (success) or failed with a Throwable. A
 * success may hold null; use ofNullable to treat null as a failure.
 */
public final class Try<T> {

    private final T value;
    /**
     * Null exactly on success; getOrElse and ifFailure tell the two cases apart by it.
     */
    private final Throwable failure;

    private Try(T value, Throwable failure) {
        this.value = value;
        this.failure = failure;
    }

    /**
     * Runs the supplier at once; an exception it throws becomes a failure instead of reaching the
     * caller. Errors are not caught.
     */
    public static <T> Try<T> of(Supplier<T> supplier) {
        try {
            // A supplier returning null gives a success holding null.
            return success(supplier.get());
        } catch (Exception e) {
            return failure(e);
        }
    }

    /**
     * Null becomes a failure with NoSuchElementException.
     */
    public static <T> Try<T> ofNullable(T value) {
        if (value == null) {
            return failure(new NoSuchElementException("No value present!"));
        }
        return success(value);
    }

    public static <T> Try<T> success(T value) {
        return new Try<>(value, null);
    }

    public static <T> Try<T> failure(Throwable throwable) {
        // A null throwable would make the Try look like a success, so it is refused here.
        if (throwable == null) {
            throw new NullPointerException("A failure needs a throwable");
        }
        return new Try<>(null, throwable);
    }

    /**
     * The held value on success, even when it is null; other on failure.
     */
    public T getOrElse(T other) {
        // Example: success(null).getOrElse(x) returns null, not x.
        return failure == null ? value : other;
    }

    /**
     * Gives the throwable to the consumer on failure; does nothing on success.
     */
    public Try<T> ifFailure(Consumer1<? super Throwable> consumer) {
        if (failure != null) {
            consumer.accept(failure);
        }
        // Returns this so further calls can be chained.
        return this;
    }
}
