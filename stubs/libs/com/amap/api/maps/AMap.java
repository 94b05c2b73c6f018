/* Stand-in for the AMap 3D map SDK (com.amap.api.maps): AMap keeps the camera position and the markers added; each camera update is applied at once and reported to the camera listener. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the camera and markers in memory and draws nothing. Unlike AMap, animateCamera jumps at
 * once just like moveCamera, and the listener gets only one change call and one finish call.
 */
public class AMap {
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private OnCameraChangeListener cameraChangeListener;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.apply(cameraPosition);
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(cameraPosition);
            cameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }
}
