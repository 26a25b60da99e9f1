/* Stand-in for the Baidu Map SDK: an info window (a view at a map position); BaiduMap.showInfoWindow adds the view to the map view. */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public final class InfoWindow {
    final View mView;
    final LatLng mPosition;
    final int mYOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        mView = view;
        mPosition = position;
        mYOffset = yOffset;
    }

    /** Stand-in only. */
    public View getStandInView() {
        return mView;
    }

    /** Stand-in only. */
    public LatLng getStandInPosition() {
        return mPosition;
    }
}
