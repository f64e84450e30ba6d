package com.obsatro.online.sdk.map;

/**
 * Layer sets to switch on or off when the style loads.
 */
public class LayerSetConfiguration {
}
