/*
 * Package-private base for overlays that holds id, tag, color and opacity, with Lombok getters and
 * equality over them; each subclass supplies build.
 */
package com.obsatro.online.sdk.map;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
abstract class AbstractOverlay implements Overlay {

    private static final long serialVersionUID = -6667526112193510861L;

    long id;

    Object tag;

    int color;

    float opacity;

    abstract Overlay build(MapViewController mapViewController);
}
