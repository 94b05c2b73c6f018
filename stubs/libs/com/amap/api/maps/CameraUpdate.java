/* Stand-in for the AMap 3D map SDK (com.amap.api.maps): a change of camera position. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition current);
}
