/*
 * Serializable contract giving an id and an arbitrary tag object.
 */
package com.obsatro.online.sdk.map;

import java.io.Serializable;

public interface Annotation extends Serializable {

    long getId();

    Object getTag();

}
