/*
 * Holds a country's ISO3 code and the label that the formatter uses as a region heading.
 */
package com.obsatro.online.sdk.map.copyrights;

import java.io.Serializable;

class Country implements Serializable {

    private static final long serialVersionUID = -5913165953025531451L;

    private String ISO3;

    private String label;

    public String getISO3() {
        return ISO3;
    }

    public String getLabel() {
        return label;
    }

}
