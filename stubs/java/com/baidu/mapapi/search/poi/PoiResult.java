/* Stand-in for the Baidu Map SDK: the POIs a search found. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    private List<PoiInfo> mAllPoi;

    public PoiResult() {
    }

    PoiResult(ERRORNO error, List<PoiInfo> allPoi) {
        this.error = error;
        mAllPoi = allPoi;
    }

    public List<PoiInfo> getAllPoi() {
        return mAllPoi;
    }
}
