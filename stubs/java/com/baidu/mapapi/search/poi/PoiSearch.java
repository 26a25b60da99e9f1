/*
 * Stand-in for the Baidu Map SDK's POI search. No search service is asked: searchNearby looks
 * through POIs that a test has added with addStandInPoi (in memory, for the whole process) and
 * answers through the listener on the main looper. A POI matches when its keyword equals the
 * search keyword or its name contains it, and it lies within the radius of the search centre;
 * matches come nearest first, at most pageCapacity of them. With no match the answer is
 * RESULT_NOT_FOUND (so, with no POIs added, every search finds nothing).
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private static final double EARTH_RADIUS_METRES = 6371000.0;
    private static final List<StandInPoi> sPois = new ArrayList<StandInPoi>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener mListener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        mListener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null || option.mLocation == null) {
            return false;
        }
        final PoiResult result = search(option);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    /** Stand-in only: adds a POI that later searches can find. */
    public static PoiInfo addStandInPoi(String keyword, String name, String address, LatLng location) {
        PoiInfo info = new PoiInfo();
        info.name = name;
        info.address = address;
        info.location = location;
        synchronized (sPois) {
            sPois.add(new StandInPoi(keyword, info));
        }
        return info;
    }

    /** Stand-in only: forgets every added POI. */
    public static void clearStandInPois() {
        synchronized (sPois) {
            sPois.clear();
        }
    }

    private static PoiResult search(PoiNearbySearchOption option) {
        final LatLng centre = option.mLocation;
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        synchronized (sPois) {
            for (StandInPoi poi : sPois) {
                if (poi.matches(option.mKeyword) && poi.info.location != null
                        && distance(centre, poi.info.location) <= option.mRadius) {
                    found.add(poi.info);
                }
            }
        }
        if (found.isEmpty()) {
            return new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        }
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(distance(centre, a.location), distance(centre, b.location));
            }
        });
        if (option.mPageCapacity > 0 && found.size() > option.mPageCapacity) {
            found = new ArrayList<PoiInfo>(found.subList(0, option.mPageCapacity));
        }
        return new PoiResult(SearchResult.ERRORNO.NO_ERROR, found);
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    private static final class StandInPoi {
        final String keyword;
        final PoiInfo info;

        StandInPoi(String keyword, PoiInfo info) {
            this.keyword = keyword;
            this.info = info;
        }

        boolean matches(String searchKeyword) {
            if (searchKeyword == null || searchKeyword.isEmpty()) {
                return true;
            }
            return searchKeyword.equals(keyword) || (info.name != null && info.name.contains(searchKeyword));
        }
    }
}
