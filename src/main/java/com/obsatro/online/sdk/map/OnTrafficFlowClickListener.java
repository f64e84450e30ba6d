package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.map.traffic.TrafficFlow;

import java.util.List;

/**
 * Interface to get traffic flow by click
 */
public interface OnTrafficFlowClickListener {

    /**
     * Callback when traffic flow was clicked
     *
     * @param point       - map point, where click occurred
     * @param trafficFlow list of traffic flow objects
     * @return true, if it was consumed by this listener
     */
    boolean onTrafficFlowClick(MapPoint point, List<TrafficFlow> trafficFlow);
}
