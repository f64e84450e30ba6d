package com.obsatro.core.maps;

/**
 * A set of native map layers switched on and off together.
 */
public class NativeLayerSet {
}
