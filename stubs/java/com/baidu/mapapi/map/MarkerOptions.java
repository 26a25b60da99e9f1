/* Stand-in for the Baidu Map SDK: marker options, kept as given. */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {

    public enum MarkerAnimateType {
        none,
        grow
    }

    LatLng mPosition;
    Bundle mExtraInfo;
    BitmapDescriptor mIcon;
    float mAlpha = 1f;
    int mPeriod = 20;
    int mZIndex;
    boolean mDraggable;
    MarkerAnimateType mAnimateType = MarkerAnimateType.none;

    public MarkerOptions() {
    }

    /**
     * Null is stored here without a check, while the Baidu SDK throws IllegalArgumentException for
     * a null position.
     */
    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        mExtraInfo = extraInfo;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MarkerOptions alpha(float alpha) {
        mAlpha = alpha;
        return this;
    }

    public MarkerOptions period(int period) {
        mPeriod = period;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        mZIndex = zIndex;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        mDraggable = draggable;
        return this;
    }

    public MarkerOptions animateType(MarkerAnimateType type) {
        mAnimateType = type;
        return this;
    }

    @Override
    Overlay createOverlay(BaiduMap map) {
        return new Marker(map, this);
    }
}
