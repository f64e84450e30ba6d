package com.obsatro.online.sdk.map.copyrights;

import java.io.Serializable;

class TileContext extends CopyrightsContext implements Serializable {

    private static final long serialVersionUID = -477555292387885344L;

    /**
     * Stored as a double, so fractional zoom levels are kept as they are.
     */
    private double zoom;

    private int x;

    private int y;

    public TileContext(double zoom, int x, int y) {
        this.zoom = zoom;
        this.x = x;
        this.y = y;
    }

    public double getZoom() {
        return zoom;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Override
    public void accept(CopyrightsContextVisitor visitor) {
        visitor.visit(this);
    }

}
