/* Stand-in for the Baidu Map SDK: a map status (centre, zoom and the visible bounds the stand-in map computes from them). */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    /** Null on a status built by a Builder; set on the status a map reports. */
    public final LatLngBounds bound;

    MapStatus(LatLng target, float zoom, LatLngBounds bound) {
        this.target = target;
        this.zoom = zoom;
        this.bound = bound;
    }

    @Override
    public String toString() {
        return "MapStatus{target=" + (target == null ? "null" : target.latitude + "," + target.longitude)
                + ", zoom=" + zoom + "}";
    }

    public static final class Builder {
        private LatLng mTarget;
        // NaN means "keep the map's current zoom".
        private float mZoom = Float.NaN;

        public Builder() {
        }

        public Builder target(LatLng target) {
            mTarget = target;
            return this;
        }

        public Builder zoom(float zoom) {
            mZoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(mTarget, mZoom, null);
        }
    }
}
