/*
 * Receives a traffic incident through one of three typed visit overloads.
 */
package com.obsatro.online.sdk.map.traffic;

public interface TrafficIncidentVisitor {
    
    void visit(TrafficIncidentCluster cluster);

    void visit(TrafficIncidentPoi poi);

    void visit(TrafficIncidentFlow flow);
    
}
