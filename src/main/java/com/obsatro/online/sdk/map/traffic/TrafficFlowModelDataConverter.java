/*
 * Converts lists of TrafficFlow to JSON text and back with a Gson that GsonFactory builds with
 * Optional support; both directions turn null into null.
 */
package com.obsatro.online.sdk.map.traffic;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsatro.online.sdk.common.gson.GsonFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class TrafficFlowModelDataConverter implements Serializable {

    private static final long serialVersionUID = 6147871137510216766L;

    /**
     * Transforms list of traffic flows to string.
     *
     * @param trafficFlows list of traffic flows.
     * @return String after conversion.
     */
    public String fromObj(ArrayList<TrafficFlow> trafficFlows) {
        if (trafficFlows == null) {
            return null;
        }

        // A fresh Gson is built on each call, and nothing is cached in the instance.
        Gson gson = new GsonFactory().createGsonSupportOptional();

        return gson.toJson(trafficFlows, new TypeToken<ArrayList<TrafficFlow>>() {
        }.getType());

    }

    public ArrayList<TrafficFlow> toObj(String trafficFlows) {

        if (trafficFlows == null) {
            return null;
        }

        Gson gson = new GsonFactory().createGsonSupportOptional();

        // Parsed as an array type, then copied into a new mutable ArrayList so callers can add or
        // remove items.
        TrafficFlow[] flows = gson.fromJson(trafficFlows, new TypeToken<TrafficFlow[]>() {
        }.getType());

        return new ArrayList<>(Arrays.asList(flows));
    }
}
