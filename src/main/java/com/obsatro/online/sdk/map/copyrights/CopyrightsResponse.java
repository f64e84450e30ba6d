package com.obsatro.online.sdk.map.copyrights;

import com.obsatro.online.sdk.common.service.ServiceBaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class CopyrightsResponse
        extends ServiceBaseResponse
        implements Serializable {

    private static final long serialVersionUID = -9110173336171664690L;

    private String formatVersion;

    /**
     * Set to empty lists, so an instance made through its constructor that is never filled gives
     * empty loops rather than null.
     */
    private List<String> generalCopyrights = new ArrayList<String>();

    private List<Region> regions = new ArrayList<Region>();

    public String getFormatVersion() {
        return formatVersion;
    }

    public List<String> getGeneralCopyrights() {
        return generalCopyrights;
    }

    public List<Region> getRegions() {
        return regions;
    }

}
