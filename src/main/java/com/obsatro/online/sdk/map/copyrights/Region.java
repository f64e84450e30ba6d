package com.obsatro.online.sdk.map.copyrights;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class Region implements Serializable {

    private static final long serialVersionUID = 7773464415862723735L;

    private Country country;

    /**
     * Set to empty lists, so a region that is never filled renders only its heading.
     */
    private List<String> copyrights = new ArrayList<String>();

    private List<String> copyrightsImages = new ArrayList<String>();

    public Country getCountry() {
        return country;
    }

    public List<String> getCopyrights() {
        return copyrights;
    }

    public List<String> getCopyrightsImages() {
        return copyrightsImages;
    }

}
