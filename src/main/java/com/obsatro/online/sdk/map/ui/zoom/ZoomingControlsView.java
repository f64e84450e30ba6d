/*
 * Declares a map component view that passes zoom-in and zoom-out button presses to the listener
 * set through setZoomButtonsClickListener.
 */
package com.obsatro.online.sdk.map.ui.zoom;

import com.obsatro.online.sdk.map.ui.MapComponentView;

public interface ZoomingControlsView extends MapComponentView {
    public interface ZoomButtonsClickListener {
        public void onZoomIn();
        public void onZoomOut();
    }
    
    public void setZoomButtonsClickListener(ZoomButtonsClickListener zoomButtonsClickListener);
    
    
}
