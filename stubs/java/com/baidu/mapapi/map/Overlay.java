/* Stand-in for the Baidu Map SDK: something on a map; remove() takes it off the map that holds it. */
package com.baidu.mapapi.map;

public class Overlay {
    private BaiduMap mMap;

    Overlay(BaiduMap map) {
        mMap = map;
    }

    public void remove() {
        if (mMap != null) {
            mMap.removeOverlay(this);
            mMap = null;
        }
    }

    /** Stand-in only: whether the overlay is still on its map. */
    public boolean isStandInOnMap() {
        return mMap != null;
    }

    void detach() {
        mMap = null;
    }
}
