/*
 * Pairs a FeatureType with a long id for one rendered item. The fields are package-private and set
 * directly, with only getters exposed.
 */
package com.obsatro.core.maps;

import java.io.Serializable;

class RenderedFeature implements Serializable {

    private static final long serialVersionUID = -1907741414791366770L;

    /**
     * Serialization writes enum constants by name, so renaming a constant breaks previously
     * serialized objects, while reordering them does not.
     */
    public static enum FeatureType {
        MARKER,
        MARKER_CLUSTER,
        POLYLINE_ANNOTATION, POLYGON_ANNOTATION, CIRCLE_ANNOTATION, ANNOTATION,
        ROUTE_POLYLINE,

        TRAFFIC_FLOW_UNKNOWN,
        TRAFFIC_FLOW_RELATIVE,
        TRAFFIC_FLOW_ABSOLUTE,
        TRAFFIC_FLOW_RELATIVE_DELAY,
        TRAFFIC_FLOW_REDUCED_SENSITIVITY,

        TRAFFIC_INCIDENTS_UNKNOWN,
        TRAFFIC_INCIDENTS_FLOW,
        TRAFFIC_INCIDENTS_CLUSTER,
        TRAFFIC_INCIDENTS_POI
    }

    FeatureType featureType;
    long id;

    public FeatureType getFeatureType() {
        return featureType;
    }

    public long getId() {
        return id;
    }

}
