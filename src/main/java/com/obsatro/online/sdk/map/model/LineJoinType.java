package com.obsatro.online.sdk.map.model;

/**
 * Options controlling the line join style.
 */
public enum LineJoinType {
    /**
     * A join with a sharp, angled corner.
     */
    MITER("miter"),
    /**
     * A join with a squared-off end.
     */
    BEVEL("bevel"),
    /**
     * A join with a curved end.
     */
    ROUND("round");

    private final String value;

    LineJoinType(String value) {
        this.value = value;
    }

    /**
     * getValue returns the lowercase string given to each constant, not the constant's name().
     */
    public String getValue() {
        return value;
    }
}
