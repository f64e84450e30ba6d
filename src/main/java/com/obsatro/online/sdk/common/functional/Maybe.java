package com.obsatro.online.sdk.common.functional;

/**
 * A value that may be absent. Absence is the only way null is held, so map and flatMap run only
 * on a present value.
 */
public final class Maybe<T> {

    /**
     * Holds null, which is how every method recognises the empty case.
     */
    private static final Maybe<?> NOTHING = new Maybe<>(null);

    private final T value;

    private Maybe(T value) {
        this.value = value;
    }

    /**
     * The one empty instance, shared by every type.
     */
    @SuppressWarnings("unchecked")
    public static <T> Maybe<T> nothing() {
        // The cast never fails at run time: the instance holds no T and generic types are erased.
        return (Maybe<T>) NOTHING;
    }

    /**
     * Null gives nothing(); any other value is held as present.
     */
    public static <T> Maybe<T> ofNullable(T value) {
        return value == null ? Maybe.<T>nothing() : new Maybe<>(value);
    }

    public T getOrElse(T other) {
        // Other is returned as given, even when it is null.
        return value != null ? value : other;
    }

    /**
     * A function returning null gives nothing(), as ofNullable does.
     */
    public <R> Maybe<R> map(Function1<? super T, ? extends R> f) {
        if (value == null) {
            return nothing();
        }
        // Going through ofNullable makes a null result from f nothing() instead of a present null.
        return ofNullable(f.apply(value));
    }

    public <R> Maybe<R> flatMap(Function1<? super T, Maybe<R>> f) {
        if (value == null) {
            return nothing();
        }
        // f's own Maybe is returned unchanged; a null from f is passed on as null.
        return f.apply(value);
    }
}
