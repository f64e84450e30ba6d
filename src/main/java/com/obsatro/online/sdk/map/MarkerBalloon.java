package com.obsatro.online.sdk.map;

import java.io.Serializable;

/**
 * Mark interface of element reacting on marker tap
 */
public interface MarkerBalloon extends Serializable {

}
