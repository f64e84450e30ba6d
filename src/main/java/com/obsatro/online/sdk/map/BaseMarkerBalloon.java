/*
 * Marker balloon backed by a string map. Every property, numeric ones included, is stored as text
 * and parsed back on typed reads; ofText and setText write the text key.
 */
package com.obsatro.online.sdk.map;

import java.util.HashMap;

public class BaseMarkerBalloon implements MarkerBalloon {

    private static final long serialVersionUID = 5875570602338840990L;
    public static final String KEY_TEXT = "text";

    /**
     * Putting a key that already exists replaces its old value.
     */
    HashMap<String, String> values = new HashMap<>();

    public static BaseMarkerBalloon ofText(String text) {
        final BaseMarkerBalloon balloon = new BaseMarkerBalloon();
        balloon.addProperty(KEY_TEXT, text);
        return balloon;
    }

    public void addProperty(String key, String value) {
        values.put(key, value);
    }

    public void addProperty(String key, int value) {
        values.put(key, String.valueOf(value));
    }

    public void addProperty(String key, long value) {
        values.put(key, String.valueOf(value));
    }

    public String getProperty(String key) {
        return values.get(key);
    }

    public void setText(String text) {
        addProperty(KEY_TEXT, text);
    }

    public long getLongProperty(String key) {
        // A missing key or a non-numeric value throws NumberFormatException; a value stored as int
        // reads back fine here as long.
        return Long.valueOf(values.get(key));
    }

    public int getIntProperty(String key) {
        return Integer.valueOf(values.get(key));
    }

    public String getStringProperty(String key) {
        return values.get(key);
    }

}
