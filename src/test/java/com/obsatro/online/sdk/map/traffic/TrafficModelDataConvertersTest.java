/*
 * Round-trips lists of traffic incident POIs, incident flows and traffic flows through their JSON
 * model-data converters. Each test checks that an equal list comes back, that Optional fields
 * never set stay absent, and that null passes through as null in both directions.
 */
package com.obsatro.online.sdk.map.traffic;

import com.google.common.base.Optional;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class TrafficModelDataConvertersTest {

    @Test
    public void poisGoToJsonAndBack() {
        TrafficIncidentPoi full = new TrafficIncidentPoi();
        full.description = Optional.of("Accident");
        full.delay = Optional.of(300);
        // `bare` has no field set, so it shows how an object whose Optionals are all absent is
        // written.
        TrafficIncidentPoi bare = new TrafficIncidentPoi();
        TrafficIncidentPoisModelDataConverter converter = new TrafficIncidentPoisModelDataConverter();
        ArrayList<TrafficIncidentPoi> pois = new ArrayList<>(Arrays.asList(full, bare));

        String json = converter.fromObj(pois);

        // Absent fields are left out of the JSON rather than written as null. The fully set POI
        // gives both keys in field order, and the bare one gives an empty object.
        assertEquals("[{\"description\":\"Accident\",\"delay\":300},{}]", json);
        // assertEquals compares the two lists element by element with equals, so the POIs read
        // back must equal the originals.
        assertEquals(pois, converter.toObj(json));
        assertNull(converter.fromObj(null));
        assertNull(converter.toObj(null));
    }

    @Test
    public void incidentFlowsGoToJsonAndBack() {
        TrafficIncidentFlow full = new TrafficIncidentFlow();
        full.trafficRoadCoverage = Optional.of("full");
        full.roadType = Optional.of("Motorway");
        full.magnitude = Optional.of(3);
        TrafficIncidentFlow partial = new TrafficIncidentFlow();
        partial.magnitude = Optional.of(1);
        TrafficIncidentFlowsModelDataConverter converter = new TrafficIncidentFlowsModelDataConverter();
        ArrayList<TrafficIncidentFlow> flows = new ArrayList<>(Arrays.asList(full, partial));

        ArrayList<TrafficIncidentFlow> back = converter.toObj(converter.fromObj(flows));

        assertEquals(flows, back);
        // Besides list equality, this checks directly that roadType, never set on the partial
        // flow, reads back as absent.
        assertFalse(back.get(1).getRoadType().isPresent());
        assertNull(converter.fromObj(null));
        assertNull(converter.toObj(null));
    }

    @Test
    public void trafficFlowsGoToJsonAndBack() {
        TrafficFlow full = new TrafficFlow();
        full.currentSpeed = Optional.of(40);
        full.freeFlowSpeed = Optional.of(100);
        TrafficFlowModelDataConverter converter = new TrafficFlowModelDataConverter();
        // The second element has no field set, so the round trip also covers an object with
        // nothing to write.
        ArrayList<TrafficFlow> trafficFlows = new ArrayList<>(Arrays.asList(full, new TrafficFlow()));

        assertEquals(trafficFlows, converter.toObj(converter.fromObj(trafficFlows)));
        assertNull(converter.fromObj(null));
        assertNull(converter.toObj(null));
    }
}
