/* Stand-in for the Baidu Map SDK: options for a new map view; the stand-in keeps the initial status and the control switches. */
package com.baidu.mapapi.map;

public final class BaiduMapOptions {
    MapStatus mMapStatus;
    boolean mCompassEnabled = true;
    boolean mZoomControlsEnabled = true;
    boolean mOverlookingGesturesEnabled = true;
    boolean mRotateGesturesEnabled = true;
    boolean mScaleControlEnabled = true;

    public BaiduMapOptions() {
    }

    public BaiduMapOptions mapStatus(MapStatus status) {
        mMapStatus = status;
        return this;
    }

    public BaiduMapOptions compassEnabled(boolean enabled) {
        mCompassEnabled = enabled;
        return this;
    }

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        mZoomControlsEnabled = enabled;
        return this;
    }

    public BaiduMapOptions overlookingGesturesEnabled(boolean enabled) {
        mOverlookingGesturesEnabled = enabled;
        return this;
    }

    public BaiduMapOptions rotateGesturesEnabled(boolean enabled) {
        mRotateGesturesEnabled = enabled;
        return this;
    }

    public BaiduMapOptions scaleControlEnabled(boolean enabled) {
        mScaleControlEnabled = enabled;
        return this;
    }
}
