/* Stand-in for the Baidu Map SDK: how the own location is shown; the stand-in only keeps it. */
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL
    }

    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
