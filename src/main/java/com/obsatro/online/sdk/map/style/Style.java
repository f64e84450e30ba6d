package com.obsatro.online.sdk.map.style;

import com.google.common.base.Optional;
import com.obsatro.online.sdk.map.style.images.Image;
import com.obsatro.online.sdk.map.style.layers.Layer;
import com.obsatro.online.sdk.map.style.sources.Source;

import java.util.List;

/**
 * Represents map layers, sources and images of a map style.
 */
public interface Style {
    /**
     * Find {@link Image image} by its id
     * @param id String id of an image to find
     * @return Optional of Image (empty, when image with given ID doesn't exist)
     */
    Optional<Image> findImageById(String id);

    /**
     * Add a new {@link Image image} to map.
     * @param image Image object to be added
     */
    void addImage(Image image);

    /**
     * Remove an image from the map by its id.
     * @param id Image id
     */
    void removeImage(String id);

    /**
     * Find {@link Source source} by its id
     * @param id Source id to look for
     * @return Optional of Source (empty, when source with given ID doesn't exist)
     */
    Optional<Source> findSourceById(String id);

    /**
     * Add another {@link Source source}.
     * @param source Source to add
     */
    void addSource(Source source);

    /**
     * Remove {@link Source source} by id.
     * @param id Source id to remove
     */
    void removeSource(String id);

    /**
     * Find map {@link Layer layers} by id. Sometimes there are multiple layers with the same id.
     * @param id Layer id.
     * @return List of layers with the same id
     */
    List<Layer> findLayersById(String id);

    /**
     * Find map layer by id.
     * @param id Layer id
     * @return Optional of layer (empty, when layer with given ID doesn't exist)
     */
    Optional<Layer> findLayerById(String id);

    /**
     * Find map {@link Layer layers} by base {@link Source source} layer id.
     * @param sourceLayerId ID of the base source layer
     * @return List of layers, that are based on this source layer
     */
    List<Layer> findLayersBySourceLayerId(String sourceLayerId);

    /**
     * Add new {@link Layer style layer} to the map.
     * @param layer Layer to add
     */
    void addLayer(Layer layer);

    /**
     * Remove {@link Layer style layer} by layer id.
     * @param id Layer id to remove
     */
    void removeLayer(String id);

    /**
     * Returns all map {@link Layer style layers}.
     * @return List of Style Layers
     */
    List<Layer> getLayers();

    /**
     * Move layer (change its render order).
     * @param layerToMoveId Layer that needs to be moved
     * @param nextLayerId Layer behind which layerToMoveId layer is placed
     */
    void moveLayerBehind(String layerToMoveId, String nextLayerId);
}
