/* Stand-in for the Baidu Map SDK: a marker on a map, holding the options it was added with. */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private final MarkerOptions mOptions;

    Marker(BaiduMap map, MarkerOptions options) {
        super(map);
        mOptions = options;
    }

    public Bundle getExtraInfo() {
        return mOptions.mExtraInfo;
    }

    public LatLng getPosition() {
        return mOptions.mPosition;
    }

    public BitmapDescriptor getIcon() {
        return mOptions.mIcon;
    }

    /** Stand-in only: the options the marker was added with. */
    public MarkerOptions getStandInOptions() {
        return mOptions;
    }
}
