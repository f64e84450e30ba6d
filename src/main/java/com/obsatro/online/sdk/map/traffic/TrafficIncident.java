/*
 * Abstract base for traffic incidents, which accept a TrafficIncidentVisitor for typed dispatch.
 */
package com.obsatro.online.sdk.map.traffic;

import com.obsatro.online.sdk.common.util.Visitable;

public abstract class TrafficIncident implements Visitable<TrafficIncidentVisitor> {

    
}
