package com.obsatro.online.sdk.utils.exceptions;

/**
 * Thrown when data the SDK reads, such as the config file, cannot be parsed.
 */
public class MalformedDataException extends RuntimeException {

    /**
     * Unchecked, so parse failures need no throws clause and reach the caller directly.
     */
    public MalformedDataException(String message) {
        super(message);
    }
}
