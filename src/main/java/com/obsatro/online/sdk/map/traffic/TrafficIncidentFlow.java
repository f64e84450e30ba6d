/*
 * Holds the flow-specific details of a traffic incident: road coverage, road type and magnitude,
 * each an Optional that stays absent unless filled in. Visitors reach it through accept, and
 * equality compares only the three fields declared here.
 */
package com.obsatro.online.sdk.map.traffic;

import com.google.common.base.Optional;

import java.io.Serializable;

import lombok.EqualsAndHashCode;

/**
 * Traffic flow on a stretch of road; fields start absent like those of TrafficIncidentCluster.
 */
@EqualsAndHashCode(callSuper = false)
public class TrafficIncidentFlow extends TrafficIncident implements Serializable {

    private static final long serialVersionUID = 2948061339761052474L;

    protected Optional<String> trafficRoadCoverage = Optional.absent();

    protected Optional<String> roadType = Optional.absent();

    protected Optional<Integer> magnitude = Optional.absent();

    public Optional<String> getTrafficRoadCoverage() {
        return trafficRoadCoverage;
    }

    public Optional<String> getRoadType() {
        return roadType;
    }

    public Optional<Integer> getMagnitude() {
        return magnitude;
    }

    /**
     * The call goes to the visitor's visit overload for TrafficIncidentFlow, because this is typed
     * as that class here. A visitor can therefore tell flow incidents from other TrafficIncident
     * kinds without casts.
     */
    @Override
    public void accept(TrafficIncidentVisitor visitor) {
        visitor.visit(this);
    }
}
