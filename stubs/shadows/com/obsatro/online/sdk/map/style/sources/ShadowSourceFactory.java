package com.obsatro.online.sdk.map.style.sources;

import com.obsatro.core.maps.NativeStyleImpl;
import com.obsatro.core.maps.NativeStyleImpl.SourceData;
import com.obsatro.online.sdk.common.location.LatLng;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for the native map engine's SourceFactory natives: a new source of the asked type,
 * belonging to no map yet, handed out as the engine's Java source over a new handle.
 */
@Implements(value = SourceFactory.class, isInAndroidSdk = false)
public class ShadowSourceFactory {

    @Implementation
    protected static Source nativeCreateSource(String id) {
        return NativeStyleImpl.newSource(new SourceData(id, null), 0);
    }

    @Implementation
    protected static GeoJsonSource nativeCreateGeoJsonSource(String id) {
        return (GeoJsonSource) NativeStyleImpl.newSource(new SourceData(id, "geojson"), 0);
    }

    @Implementation
    protected static ImageSource nativeCreateImageSource(String id, LatLng[] coordinates) {
        SourceData source = new SourceData(id, "image");
        source.coordinates = coordinates.clone();
        return (ImageSource) NativeStyleImpl.newSource(source, 0);
    }
}
