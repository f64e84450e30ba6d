/*
 * Wraps a PointF focus delta as a value-compared GestureEvent subclass.
 */
package com.obsatro.online.sdk.map.gestures.domain

import android.graphics.PointF

data class MarkerDragOngoing(val focusDelta: PointF) : GestureEvent()
