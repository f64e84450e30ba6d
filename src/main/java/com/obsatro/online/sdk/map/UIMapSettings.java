package com.obsatro.online.sdk.map;

/**
 * Settings of the map as it is shown.
 */
public interface UIMapSettings {
}
