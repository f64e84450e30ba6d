/*
 * Holds a list of layer id strings in a public field, which the getter returns as is.
 */
package com.obsatro.core.maps;

import java.io.Serializable;
import java.util.List;

class RenderedQueryOptions implements Serializable {

    public static final long serialVersionUID = -3836534768106653407L;

    public List<String> layers;

    public List<String> getLayers() {
        return layers;
    }
}
