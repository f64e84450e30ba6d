package com.obsatro.online.sdk.common.util;

/**
 * Formats a value as text for the user, with the strings of its context.
 */
public interface AndroidStringFormatter<T> extends Contextable {

    String format(T value);
}
