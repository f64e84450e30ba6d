/*
 * Holds a chevron's position and its timestamp, both fixed when created; the only way to make one
 * is the nested Builder, whose build passes its two values to the private constructor.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.location.LatLng;

import lombok.Getter;

/**
 * Where a chevron stands and when it was there (timestamp in milliseconds).
 */
@Getter
public class ChevronPosition {

    private final LatLng position;
    private final long timestamp;

    private ChevronPosition(LatLng position, long timestamp) {
        this.position = position;
        this.timestamp = timestamp;
    }

    /**
     * Takes both values up front and has no setters, so each build call gives a new, equal
     * instance.
     */
    public static class Builder {

        private final LatLng position;
        private final long timestamp;

        public Builder(LatLng position, long timestamp) {
            this.position = position;
            this.timestamp = timestamp;
        }

        public ChevronPosition build() {
            return new ChevronPosition(position, timestamp);
        }
    }
}
