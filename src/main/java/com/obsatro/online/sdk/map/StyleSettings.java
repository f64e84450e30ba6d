package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.map.style.Style;

/**
 * Container for all maps settings
 */
public interface StyleSettings extends UIMapSettings, Style {

}
