/*
 * Serializes lists of TrafficIncidentPoi to JSON and parses them back with a GsonFactory Gson that
 * supports Optional; null turns into null.
 */
package com.obsatro.online.sdk.map.traffic;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsatro.online.sdk.common.gson.GsonFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class TrafficIncidentPoisModelDataConverter implements Serializable {

    private static final long serialVersionUID = 6147871137510216766L;

    /**
     * Transforms list of traffic pois to string.
     *
     * @param trafficPois list of traffic pois.
     * @return String after conversion.
     */
    public String fromObj(ArrayList<TrafficIncidentPoi> trafficPois) {
        if (trafficPois == null) {
            return null;
        }

        // Each call builds its own Gson, so the converter holds no state besides serialVersionUID.
        Gson gson = new GsonFactory().createGsonSupportOptional();

        return gson.toJson(trafficPois, new TypeToken<ArrayList<TrafficIncidentPoi>>() {
        }.getType());

    }

    public ArrayList<TrafficIncidentPoi> toObj(String trafficPois) {

        if (trafficPois == null) {
            return null;
        }

        Gson gson = new GsonFactory().createGsonSupportOptional();

        // Gson fills a TrafficIncidentPoi array in the order of the JSON array, which is then
        // copied into a mutable ArrayList.
        TrafficIncidentPoi[] pois = gson.fromJson(trafficPois, new TypeToken<TrafficIncidentPoi[]>() {
        }.getType());
        
        return new ArrayList<>(Arrays.asList(pois));
    }
}
