/*
 * Wraps a LatLng position as a value-compared GestureEvent subclass.
 */
package com.obsatro.online.sdk.map.gestures.domain

import com.obsatro.online.sdk.common.location.LatLng

data class SingleClick(val position: LatLng) : GestureEvent()
