/* Stand-in for the AMap 3D map SDK (com.amap.api.maps): a marker on the map with its icon and position. */
package com.amap.api.maps.model;

public final class Marker {
    private final MarkerOptions options;
    private LatLng position;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
