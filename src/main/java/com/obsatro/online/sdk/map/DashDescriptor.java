package com.obsatro.online.sdk.map;

/**
 * One dash of a route's dash pattern: a drawn length followed by a gap.
 */
public class DashDescriptor {

    /**
     * The length and gap become one adjacent pair in the flat array that setRouteDashArray passes
     * to the native map.
     */
    private final float length;
    private final float gap;

    public DashDescriptor(float length, float gap) {
        this.length = length;
        this.gap = gap;
    }

    public float getLength() {
        return length;
    }

    public float getGap() {
        return gap;
    }
}
