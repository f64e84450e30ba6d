package com.obsatro.online.sdk.map.style.layers;

import com.obsatro.online.sdk.common.jni.JniNativeHandleOwner;
import com.obsatro.online.sdk.map.style.expression.Expression;

/**
 * Style layer backed by a native handle. The minimum and maximum zoom values bound the range in
 * which the layer is shown, and the visibility and filter settings further limit what is drawn.
 * The source layer setting selects which layer of the source is drawn, and resetFilter clears any
 * filter that setFilter applied.
 */
public interface Layer extends JniNativeHandleOwner {

    /**
     * Returns layer id.
     *
     * @return layer id.
     */
    public String getId();

    /**
     * Returns the minimum zoom level for layer. For more details see @link{@link #setMinZoom(float)}.
     */
    public float getMinZoom();

    /**
     * Sets the minimum zoom level for the layer. Layer will be hidden when map zoom level < minZoom.
     *
     * @param minZoom minimum zoom level for layer.
     */
    void setMinZoom(float minZoom);

    /**
     * Returns the maximum zoom level for layer. For more details see @link{@link #setMaxZoom(float)}.
     */
    public float getMaxZoom();

    /**
     * Sets the maximum zoom level for layer. Layer will be hidden when map zoom level > maxZoom
     *
     * @param maxZoom maximum zoom level for layer.
     */
    void setMaxZoom(float maxZoom);

    /**
     * Returns layer source id. Layer must have assigned source. For more details see @link{@link com.obsatro.online.sdk.map.style.sources.Source}.
     *
     * @return layer source id.
     */
    public String getSourceId();

    /**
     * Layers from @link{@link com.obsatro.online.sdk.map.style.sources.GeoJsonSource} can display only passed layers.
     * Other layers will be invisible.
     *
     * @param id source layer id
     */
    void setSourceLayer(String id);

    /**
     * Returns source layer id. For more details see @link{@link #setSourceLayer(String)}.
     *
     * @return source layer id.
     */
    public String getSourceLayer();

    /**
     * Returns layer visibility state. For more details see @link{@link Visibility}
     *
     * @return layer visibility
     */
    public Visibility getVisibility();

    /**
     * Sets layer visibility state. For more details see @link{@link Visibility}
     *
     * @param visibility Tells that layer should be visible or not.
     */
    void setVisibility(Visibility visibility);

    /**
     * Sets layer filter. When geosjson or vector source is used, only features that meets filter condition will be drawn.
     *
     * @param filter Applied filter.
     */
    void setFilter(Expression filter);
    
    /**
     * Clears any previously set filters.
     */
    void resetFilter();

}
