/*
 * Joins the Contextable and MapStateDao contracts into one memberless package-private interface.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.util.Contextable;

interface MapDatabase extends Contextable, MapStateDao {

}
