package com.obsatro.online.sdk.map.traffic;

import com.google.common.base.Optional;

import java.io.Serializable;

import lombok.EqualsAndHashCode;

/**
 * Single traffic incident shown as a point; fields start absent like those of
 * TrafficIncidentCluster.
 */
@EqualsAndHashCode(callSuper = false)
public class TrafficIncidentPoi extends TrafficIncident implements Serializable {

    private static final long serialVersionUID = -3275184605529160812L;

    /**
     * Since callSuper is false, equals and hashCode compare only description and delay.
     */
    protected Optional<String> description = Optional.absent();

    /**
     * Delay caused by the incident, in seconds.
     */
    protected Optional<Integer> delay = Optional.absent();

    public Optional<String> getDescription() {
        return description;
    }

    public Optional<Integer> getDelay() {
        return delay;
    }

    /**
     * Double dispatch: picks the visitor overload that takes a TrafficIncidentPoi.
     */
    @Override
    public void accept(TrafficIncidentVisitor visitor) {
        visitor.visit(this);
    }
}
