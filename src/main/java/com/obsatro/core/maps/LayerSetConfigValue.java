package com.obsatro.core.maps;

/**
 * One value of a layer set configuration handed to the native style loader.
 */
public class LayerSetConfigValue {
}
