package com.obsatro.online.sdk.map.location;

import com.obsatro.online.sdk.common.location.LatLng;

/**
 * Stands for "no position", e.g. a camera position built without a focus. Test for it with
 * instanceof; its coordinates are NaN, so it never passes for a real place.
 */
public class UndefinedLatLng extends LatLng {

    private static final long serialVersionUID = 6921360483419753513L;

    public UndefinedLatLng() {
        // NaN == NaN is false, so comparing coordinates never matches this value. Test the type
        // instead.
        super(Double.NaN, Double.NaN);
    }
}
