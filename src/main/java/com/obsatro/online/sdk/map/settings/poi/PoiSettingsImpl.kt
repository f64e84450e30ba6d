/*
 * Forwards POI settings to a PoiService. The rich-layer toggles select NativePoiLayerSource RICH
 * or BASIC inside Try, so a thrown exception is logged by a private logger object instead of
 * reaching the caller. Show, hide and the category calls pass a visibility flag with no such
 * guard, so their exceptions propagate.
 */
package com.obsatro.online.sdk.map.settings.poi

import com.obsatro.core.maps.NativePoiLayerSource
import com.obsatro.online.sdk.common.functional.Consumer1
import com.obsatro.online.sdk.common.functional.Supplier
import com.obsatro.online.sdk.common.functional.Try

import timber.log.Timber

class PoiSettingsImpl(private val poiService: PoiService) : PoiSettings {

    override fun turnOnRichPoiLayer() {
        Timber.v("turnOnRichPoiLayer()")
        // Only the layer-source change is guarded; the verbose log above runs whether or not it
        // fails.
        Try.of(Supplier {
            poiService.setPoiLayerSource(NativePoiLayerSource.RICH)
        }).ifFailure(TurnOnErrorLogger)
    }

    override fun turnOffRichPoiLayer() {
        Timber.v("turnOffRichPoiLayer()")
        Try.of(Supplier {
            poiService.setPoiLayerSource(NativePoiLayerSource.BASIC)
        }).ifFailure(TurnOffErrorLogger)
    }


    override fun show() {
        Timber.v("show()")
        poiService.changeVisibilityOfPois(true)
    }

    override fun hide() {
        Timber.v("hide()")
        poiService.changeVisibilityOfPois(false)
    }

    override fun showCategories(categories: List<String?>) {
        Timber.v("showCategories()")
        // Every listed category, null entries included, is passed unchanged with true to make it
        // visible.
        poiService.changeVisibilityOfPoiCategories(categories, true)
    }

    override fun hideCategories(categories: List<String?>) {
        Timber.v("hideCategories()")
        poiService.changeVisibilityOfPoiCategories(categories, false)
    }

    private object TurnOnErrorLogger : Consumer1<Throwable?> {
        override fun accept(throwable: Throwable?) {
            // The !! means a null throwable would itself throw NullPointerException here.
            Timber.e("turnOnRichPoiLayer(): ${throwable!!.message}")
        }
    }

    private object TurnOffErrorLogger : Consumer1<Throwable?> {
        override fun accept(throwable: Throwable?) {
            Timber.e("turnOffRichPoiLayer(): ${throwable!!.message}")
        }
    }
}
