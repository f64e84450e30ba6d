package com.obsatro.online.sdk.map.copyrights;

import com.obsatro.online.sdk.common.service.ServiceBaseResponse;

import java.io.Serializable;

/**
 * Caption response; fields are filled from outside the class, as no setters exist.
 */
class CaptionResponse
        extends ServiceBaseResponse
        implements Serializable {

    private static final long serialVersionUID = 4589485413409933861L;
    private String formatVersion;
    private String copyrightsCaption;

    public String getFormatVersion() {
        return formatVersion;
    }

    public String getCopyrightsCaption() {
        return copyrightsCaption;
    }

}
