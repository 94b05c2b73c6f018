/* Stand-in for the AMap 3D map SDK (com.amap.api.maps): the settings a marker is created with. */
package com.amap.api.maps.model;

public final class MarkerOptions {
    BitmapDescriptor icon;
    boolean draggable;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
