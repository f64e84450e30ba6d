/*
 * Traffic incident cluster whose fields are all Guava Optionals, exposed through public getters
 * and set in this class only through private setters. accept passes the cluster to the cluster
 * overload of TrafficIncidentVisitor.
 */
package com.obsatro.online.sdk.map.traffic;

import com.google.common.base.Optional;
import com.obsatro.online.sdk.common.location.LatLng;

import java.io.Serializable;

public class TrafficIncidentCluster extends TrafficIncident implements Serializable{

    private static final long serialVersionUID = 7167008457536965311L;
    
    /**
     * Each field starts absent rather than null; the fields are protected, so subclasses can
     * assign them directly.
     */
    protected Optional<String> description = Optional.absent();

    protected Optional<Integer> clusterId = Optional.absent();

    protected Optional<Integer> iconCategory = Optional.absent();

    protected Optional<String> iconName = Optional.absent();

    protected Optional<LatLng> coordinates = Optional.absent();

    public Optional<String> getDescription() {
        return description;
    }

    public Optional<Integer> getClusterId() {
        return clusterId;
    }

    public Optional<Integer> getIconCategory() {
        return iconCategory;
    }

    public Optional<String> getIconName() {
        return iconName;
    }

    public Optional<LatLng> getCoordinates() {
        return coordinates;
    }

    /**
     * fromNullable turns a null string into absent instead of storing null.
     */
    private void setDescription(String description) {
        this.description = Optional.fromNullable(description);
    }

    /**
     * The int is boxed before fromNullable, so this always yields a present Optional, never an
     * absent one.
     */
    private void setClusterId(int clusterId) {
        this.clusterId = Optional.fromNullable(clusterId);
    }

    private void setIconCategory(int iconCategory) {
        this.iconCategory = Optional.fromNullable(iconCategory);
    }

    private void setIconName(String iconName) {
        this.iconName = Optional.fromNullable(iconName);
    }

    private void setCoordinates(LatLng coordinates) {
        this.coordinates = Optional.fromNullable(coordinates);
    }

    @Override
    public void accept(TrafficIncidentVisitor visitor) {       
        // The overload is chosen by the static type of this, so this calls
        // visit(TrafficIncidentCluster).
        visitor.visit(this);
    }
    
}
