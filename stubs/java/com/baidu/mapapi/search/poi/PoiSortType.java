/* Stand-in for the Baidu Map SDK: how nearby POI results are ordered. */
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    distance_from_near_to_far
}
