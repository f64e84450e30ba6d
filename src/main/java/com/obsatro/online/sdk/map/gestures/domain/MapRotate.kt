/*
 * Wraps a Double angle as a value-compared GestureEvent subclass.
 */
package com.obsatro.online.sdk.map.gestures.domain

data class MapRotate(val angle: Double) : GestureEvent()
