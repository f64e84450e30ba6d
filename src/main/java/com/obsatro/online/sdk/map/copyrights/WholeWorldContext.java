package com.obsatro.online.sdk.map.copyrights;

import java.io.Serializable;

class WholeWorldContext extends CopyrightsContext implements Serializable {

    @Override
    public void accept(CopyrightsContextVisitor visitor) {
        visitor.visit(this);
    }
}
