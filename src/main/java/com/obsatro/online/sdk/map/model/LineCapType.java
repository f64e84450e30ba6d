package com.obsatro.online.sdk.map.model;

/**
 * Options controlling the line cap style.
 */
public enum LineCapType {
    /**
     * A cap with a rounded edge.
     */
    ROUND("round"),
    /**
     * A cap with a squared-off edge.
     */
    BUTT("butt"),
    /**
     * A cap with a squared-off edge which is drawn past the end of a line.
     */
    SQUARE("square");

    private final String value;

    LineCapType(String value) {
        this.value = value;
    }

    /**
     * getValue returns the lowercase string given to each constant, not name(), so renaming a
     * constant leaves it unchanged.
     */
    public String getValue() {
        return value;
    }
}
