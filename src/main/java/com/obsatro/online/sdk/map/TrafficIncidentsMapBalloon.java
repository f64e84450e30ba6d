/*
 * Holds the traffic incident data for a marker balloon as either flows or points of interest; each
 * factory copies its list into a new ArrayList and leaves the other list null.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.map.traffic.TrafficIncidentFlow;
import com.obsatro.online.sdk.map.traffic.TrafficIncidentPoi;

import java.util.ArrayList;
import java.util.List;

/**
 * @hide
 */

public class TrafficIncidentsMapBalloon extends BaseMarkerBalloon {

    private static final long serialVersionUID = 5345690093636216031L;
    private List<TrafficIncidentFlow> flows;
    private List<TrafficIncidentPoi> pois;

    public static TrafficIncidentsMapBalloon ofFlows(final List<TrafficIncidentFlow> flows) {
        final TrafficIncidentsMapBalloon balloon = new TrafficIncidentsMapBalloon();
        balloon.flows = new ArrayList<>(flows);
        return balloon;
    }

    public static TrafficIncidentsMapBalloon ofPois(final List<TrafficIncidentPoi> pois) {
        final TrafficIncidentsMapBalloon balloon = new TrafficIncidentsMapBalloon();
        balloon.pois = new ArrayList<>(pois);
        return balloon;
    }

    /**
     * Treats an empty POI list like none, so a balloon from ofPois with no entries reports false.
     */
    boolean isPois() {
        return pois != null && !pois.isEmpty();
    }

    public List<TrafficIncidentFlow> getFlows() {
        return flows;
    }

    public List<TrafficIncidentPoi> getPois() {
        return pois;
    }
}
