package com.obsatro.online.sdk.map.ui;

import android.view.View;

/**
 * UI component shown over the map: its view, its visibility and its margins.
 */
public interface MapComponentView {

    /**
     * The view to add to a layout; show and hide act on this component.
     */
    View getView();

    void show();

    void hide();

    void setMargins(int left, int top, int right, int bottom);
}
