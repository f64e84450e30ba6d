/*
 * Holds four padding values, fixed when created; the no-argument constructor sets all four to
 * zero.
 */
package com.obsatro.online.sdk.map;

/**
 * Map padding in pixels; no padding by default.
 */
public class MapPadding {

    private final double top;
    private final double left;
    private final double bottom;
    private final double right;

    public MapPadding() {
        this(0, 0, 0, 0);
    }

    /**
     * Arguments are in the order top, left, bottom, right, which is how createMap of the native
     * controller reads them.
     */
    public MapPadding(double top, double left, double bottom, double right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    public double getTop() {
        return top;
    }

    public double getLeft() {
        return left;
    }

    public double getBottom() {
        return bottom;
    }

    public double getRight() {
        return right;
    }
}
