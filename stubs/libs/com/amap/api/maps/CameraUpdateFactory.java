/* Stand-in for the AMap 3D map SDK (com.amap.api.maps): builds camera updates; zoom stays within the map's 3..20 range. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Updates rebuild the position when applied, with zoom clamped, so zoomBy(5) from 18 gives 20.
 * Only newCameraPosition replaces tilt and bearing.
 */
public class CameraUpdateFactory {
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    public static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c) {
                return new CameraPosition(c.target, clamp(c.zoom + amount), c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c) {
                return new CameraPosition(latLng, clamp(zoom), c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c) {
                return new CameraPosition(position.target, clamp(position.zoom), position.tilt, position.bearing);
            }
        };
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
