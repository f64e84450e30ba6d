package com.obsatro.online.sdk.map.traffic;

/**
 * Traffic flow on a road, as the native map reports it.
 */
public class TrafficFlow {
}
