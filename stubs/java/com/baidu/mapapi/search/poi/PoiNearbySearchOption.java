/* Stand-in for the Baidu Map SDK: the options of a nearby POI search, kept as given. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiNearbySearchOption {
    String mKeyword;
    PoiSortType mSortType = PoiSortType.distance_from_near_to_far;
    int mRadius = 1000;
    LatLng mLocation;
    int mPageCapacity = 10;

    public PoiNearbySearchOption() {
    }

    public PoiNearbySearchOption keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }

    public PoiNearbySearchOption sortType(PoiSortType sortType) {
        mSortType = sortType;
        return this;
    }

    public PoiNearbySearchOption radius(int radius) {
        mRadius = radius;
        return this;
    }

    public PoiNearbySearchOption location(LatLng location) {
        mLocation = location;
        return this;
    }

    public PoiNearbySearchOption pageCapacity(int pageCapacity) {
        mPageCapacity = pageCapacity;
        return this;
    }
}
