/*
 * A map compass that can be clicked and rotated to a yaw angle, where zero degrees marks north.
 */
package com.obsatro.online.sdk.map.ui.compass;

import com.obsatro.online.sdk.map.ui.ClickableMapComponent;
import com.obsatro.online.sdk.map.ui.MapComponentView;

public interface CompassView extends ClickableMapComponent, MapComponentView {
    float COMPASS_NORTH_YAW_DEGREES = 0f;

    void rotate(float yawAngle);
}
