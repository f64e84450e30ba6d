/*
 * Wraps a PointF screen point as a value-compared GestureEvent subclass.
 */
package com.obsatro.online.sdk.map.gestures.domain

import android.graphics.PointF

data class MapAnnotationLongClicked(val pointF: PointF) : GestureEvent()
