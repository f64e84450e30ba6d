package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.map.traffic.TrafficIncidentCluster;
import com.obsatro.online.sdk.map.traffic.TrafficIncidentFlow;
import com.obsatro.online.sdk.map.traffic.TrafficIncidentPoi;

import java.util.List;

/**
 * Interface to get traffic incidents by click
 */
public interface OnTrafficIncidentsClickListener {

    /**
     * Callback when traffic incident was clicked.
     *
     * @param point            map point, where click occurred
     * @param trafficIncidents list of traffic incident objects
     * @return true if it was consumed by this listener
     */
    boolean onTrafficIncidentsPoiClick(MapPoint point, List<TrafficIncidentPoi> trafficIncidents);

    /**
     * Callback when traffic incident cluster was clicked.
     *
     * @param point           map point, where click occurred
     * @param trafficIncident traffic incident object
     * @return true, if it was consumed by this listener
     */
    boolean onTrafficIncidentsClusterClick(MapPoint point, TrafficIncidentCluster trafficIncident);

    /**
     * Callback when traffic incident was clicked.
     *
     * @param point            map point, where click occurred
     * @param trafficIncidents list of traffic incident objects
     * @return true if it was consumed by this listener
     */
    boolean onTrafficIncidentsFlowClick(MapPoint point, List<TrafficIncidentFlow> trafficIncidents);
}
