package com.obsatro.core.maps;

import com.obsatro.online.sdk.map.TomtomMapCallback;

/**
 * Listener the native map calls back on map, style, render and camera changes.
 */
public interface NativeOnMapChangedListener extends TomtomMapCallback.OnMapChangedListener {
}
