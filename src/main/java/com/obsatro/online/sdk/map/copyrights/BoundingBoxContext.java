package com.obsatro.online.sdk.map.copyrights;

import com.obsatro.online.sdk.common.location.BoundingBox;

import java.io.Serializable;

class BoundingBoxContext extends CopyrightsContext implements Serializable {

    private static final long serialVersionUID = -529849108229782706L;

    private BoundingBox boundingBox;

    public BoundingBoxContext(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }


    public BoundingBox getBoundingBox() {
        return boundingBox;
    }



    /**
     * Double dispatch: the static type of this picks the matching visit overload.
     */
    @Override
    public void accept(CopyrightsContextVisitor visitor) {
        visitor.visit(this);
    }
}
