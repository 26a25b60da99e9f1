/*
 * Runs Baidu nearby POI keyword searches around a fixed center and remembers successful results by
 * an integer tag. doSearchByTag first answers from the tag cache, then reuses or creates a
 * PoiSearch and a search option for the keyword and starts an asynchronous search. The result
 * arrives in the inner listener, which caches it under its tag and forwards it to the outer
 * listener. Both cached and fresh results go only to the listener set at the moment they are
 * delivered.
 */
package cn.galvoro.zua.map;

import android.text.TextUtils;

import cn.galvoro.zua.utils.LogUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;

import java.util.HashMap;
import java.util.Map;

public class PoiSearchManager {
	private final static String TAG = LogUtils.makeLogTag(PoiSearchManager.class);
	private final static int DEFAULT_PAGE_CAPACITY = 50;
	private final static int DEFAULT_RADIUS = 500;

	/**
	 * Keyed by keyword; the listener bound to a PoiSearch keeps the tag from when it was created,
	 * so reusing a keyword with another tag still reports under the first tag.
	 */
	private Map<String, PoiSearch> mAllPoiSearch = new HashMap<String, PoiSearch>();
	private Map<String, PoiNearbySearchOption> mAllSearchOption = new HashMap<String, PoiNearbySearchOption>();
	private OnGetPoiSearchManagerResultListener mPoiResultListener;
	/**
	 * Created lazily on the first result and null until then, which the cache check in
	 * doSearchByTag allows for.
	 */
	private Map<Integer, PoiResult> mAllPoiResult;
	private LatLng mCenter;

	public static PoiSearchManager newInstance(LatLng center) {
		return new PoiSearchManager(center);
	}

	private PoiSearchManager(LatLng center) {
		mCenter = center;
	}

	public void setOnGetPoiSearchManagerResultListener(OnGetPoiSearchManagerResultListener poiResultListener) {
		mPoiResultListener = poiResultListener;
	}

	public void doSearchByTag(String keyword, int tag) {
		if (TextUtils.isEmpty(keyword))
			return;
		// A tag that already has a successful result is answered synchronously, with no search
		// started.
		if (mAllPoiResult != null && mAllPoiResult.containsKey(tag)) {
			if (mPoiResultListener != null)
				mPoiResultListener.onGetPoiResult(tag, mAllPoiResult.get(tag));
			return;
		}
		PoiSearch poiSearch = mAllPoiSearch.get(keyword);
		if (poiSearch == null) {
			poiSearch = PoiSearch.newInstance();
			poiSearch.setOnGetPoiSearchResultListener(new GetPoiSearchResultListener(tag));
			mAllPoiSearch.put(keyword, poiSearch);
		}
		PoiNearbySearchOption option = mAllSearchOption.get(keyword);
		if (option == null) {
			// Example: keyword "bank" searches within 500 metres of mCenter, nearest first, with
			// up to 50 results per page.
			option = new PoiNearbySearchOption()
					.keyword(keyword)
					.sortType(PoiSortType.distance_from_near_to_far)
					.radius(DEFAULT_RADIUS)
					.location(mCenter)
					.pageCapacity(DEFAULT_PAGE_CAPACITY); // 每页最多50个
			mAllSearchOption.put(keyword, option);
		}
		poiSearch.searchNearby(option);
	}

	private class GetPoiSearchResultListener implements OnGetPoiSearchResultListener {
		private int type;

		public GetPoiSearchResultListener(int type) {
			this.type = type;
		}

		@Override
		public void onGetPoiResult(PoiResult result) {
			if (mAllPoiResult == null)
				mAllPoiResult = new HashMap<Integer, PoiResult>();
			// Only error-free results are cached, so a failed tag is searched again on the next
			// call, while the listener still hears about failures, including a null result.
			if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR)
				mAllPoiResult.put(type, result);
			if (mPoiResultListener != null)
				mPoiResultListener.onGetPoiResult(type, result);
		}

		@Override
		public void onGetPoiDetailResult(PoiDetailResult result) {
		}

		@Override
		public void onGetPoiDetailResult(PoiDetailSearchResult result) {
		}

		@Override
		public void onGetPoiIndoorResult(PoiIndoorResult result) {
		}
	}

	/**
	 * Receives the tag bound to the search along with the raw result, which may be null or carry
	 * an error.
	 */
	public interface OnGetPoiSearchManagerResultListener {
		public void onGetPoiResult(int type, PoiResult result);
	}

}
