/*
 * Converts lists of TrafficIncidentFlow to and from JSON using a Gson from GsonFactory with
 * Optional support; null input returns null in either direction.
 */
package com.obsatro.online.sdk.map.traffic;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsatro.online.sdk.common.gson.GsonFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class TrafficIncidentFlowsModelDataConverter implements Serializable {

    private static final long serialVersionUID = 6147871137510216766L;

    /**
     * Transforms list of traffic flows to string.
     *
     * @param trafficFlows list of traffic flows.
     * @return String after conversion.
     */
    public String fromObj(ArrayList<TrafficIncidentFlow> trafficFlows) {
        if (trafficFlows == null) {
            return null;
        }

        Gson gson = new GsonFactory().createGsonSupportOptional();

        // Passing the full generic type lets Gson serialize the elements by their declared element
        // type.
        return gson.toJson(trafficFlows, new TypeToken<ArrayList<TrafficIncidentFlow>>() {
        }.getType());

    }

    public ArrayList<TrafficIncidentFlow> toObj(String trafficIncidentFlowsString) {

        if (trafficIncidentFlowsString == null) {
            return null;
        }

        Gson gson = new GsonFactory().createGsonSupportOptional();

        // Read as an array, then copied into a new ArrayList so the result can grow or shrink,
        // unlike the fixed-size Arrays.asList view.
        TrafficIncidentFlow[] incidentFlows = gson.fromJson(trafficIncidentFlowsString, new TypeToken<TrafficIncidentFlow[]>() {
        }.getType());
        
        return new ArrayList<>(Arrays.asList(incidentFlows));
    }
}
