/* Stand-in for the Baidu Map SDK: builds MapStatusUpdates for BaiduMap.animateMapStatus. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        if (status == null) {
            return new MapStatusUpdate(null, Float.NaN);
        }
        return new MapStatusUpdate(status.target, status.zoom);
    }

    public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) {
        return new MapStatusUpdate(target, zoom);
    }
}
