/* Stand-in for the Baidu map SDK's LatLngBounds: only the members Zua calls. */
package com.baidu.mapapi.model;

/**
 * A latitude/longitude rectangle given by its north-east and south-west corners; made with
 * {@link Builder}, which widens the box to take in each point given.
 */
public class LatLngBounds {
    public final LatLng northeast;
    public final LatLng southwest;

    LatLngBounds(LatLng northeast, LatLng southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }

    public boolean contains(LatLng point) {
        if (point == null) {
            return false;
        }
        return point.latitude >= southwest.latitude && point.latitude <= northeast.latitude
                && point.longitude >= southwest.longitude && point.longitude <= northeast.longitude;
    }

    @Override
    public String toString() {
        return "southwest: " + southwest + ", northeast: " + northeast;
    }

    public static final class Builder {
        private double mNorth = Double.NaN;
        private double mSouth;
        private double mEast;
        private double mWest;

        public Builder include(LatLng point) {
            if (point == null) {
                return this;
            }
            if (Double.isNaN(mNorth)) {
                mNorth = mSouth = point.latitude;
                mEast = mWest = point.longitude;
            } else {
                mNorth = Math.max(mNorth, point.latitude);
                mSouth = Math.min(mSouth, point.latitude);
                mEast = Math.max(mEast, point.longitude);
                mWest = Math.min(mWest, point.longitude);
            }
            return this;
        }

        /** Needs at least one point. */
        public LatLngBounds build() {
            if (Double.isNaN(mNorth)) {
                throw new IllegalStateException("No point was included");
            }
            return new LatLngBounds(new LatLng(mNorth, mEast), new LatLng(mSouth, mWest));
        }
    }
}
