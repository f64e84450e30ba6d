package com.obsatro.online.sdk.map.traffic;

import com.google.common.base.Optional;

import java.io.Serializable;

import lombok.EqualsAndHashCode;

/**
 * Traffic flow on a road, as the native map reports it; fields start absent like those of
 * TrafficIncidentCluster.
 */
@EqualsAndHashCode
public class TrafficFlow implements Serializable {

    /**
     * Fixed serial version; changing it stops older serialized flows from being read back.
     */
    private static final long serialVersionUID = 4412931627309475862L;

    /**
     * Speed on the road now, in km/h.
     */
    protected Optional<Integer> currentSpeed = Optional.absent();

    /**
     * Speed on the road without traffic, in km/h.
     */
    protected Optional<Integer> freeFlowSpeed = Optional.absent();

    /**
     * Absent until something sets the field, so callers must check isPresent first.
     */
    public Optional<Integer> getCurrentSpeed() {
        return currentSpeed;
    }

    public Optional<Integer> getFreeFlowSpeed() {
        return freeFlowSpeed;
    }
}
