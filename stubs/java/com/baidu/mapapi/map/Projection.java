/* Stand-in for the Baidu Map SDK: screen/map conversion by a plain linear mapping around the map's current centre and zoom (no Mercator). */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final BaiduMap mMap;

    Projection(BaiduMap map) {
        mMap = map;
    }

    public Point toScreenLocation(LatLng position) {
        if (position == null) {
            return null;
        }
        MapStatus status = mMap.getMapStatus();
        double perPixel = BaiduMap.degreesPerPixel(status.zoom);
        int x = (int) Math.round(mMap.viewWidth() / 2.0 + (position.longitude - status.target.longitude) / perPixel);
        int y = (int) Math.round(mMap.viewHeight() / 2.0 - (position.latitude - status.target.latitude) / perPixel);
        return new Point(x, y);
    }

    public LatLng fromScreenLocation(Point point) {
        if (point == null) {
            return null;
        }
        MapStatus status = mMap.getMapStatus();
        double perPixel = BaiduMap.degreesPerPixel(status.zoom);
        double longitude = status.target.longitude + (point.x - mMap.viewWidth() / 2.0) * perPixel;
        double latitude = status.target.latitude - (point.y - mMap.viewHeight() / 2.0) * perPixel;
        return new LatLng(latitude, longitude);
    }
}
