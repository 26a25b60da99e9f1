/* Stand-in for the Baidu Map SDK: a POI search result type that the stand-in search never delivers (the app only implements its callback). */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {

    public PoiDetailResult() {
    }
}
