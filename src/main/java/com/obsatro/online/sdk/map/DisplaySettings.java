/*
 * Queries map features as a FeatureCollection at a screen point, at a geographic coordinate or
 * inside a screen rectangle, with a list of layer ids passed to each query.
 */
package com.obsatro.online.sdk.map;

import android.graphics.PointF;
import android.graphics.RectF;

import com.obsatro.online.sdk.common.geojson.FeatureCollection;
import com.obsatro.online.sdk.common.location.LatLng;

import java.util.List;

public interface DisplaySettings {

    FeatureCollection featuresAtPoint(PointF point, List<String> layerIds);

    FeatureCollection featuresAtCoordinates(LatLng latLng, List<String> layerIds);

    FeatureCollection featuresInScreenRect(RectF rectF, List<String> layerIds);

}
