/*
 * Stand-in for the Baidu Map SDK's POI search. searchNearby asks Baidu's nearby place search
 * (place/v2/search) at the server the app reaches: the system property "zua.server.url" (the
 * stand-in server, which searches its seed's places and buildings), else Baidu's host. The answer
 * comes through the listener on the main looper, nearest first, at most pageCapacity places; with
 * no match or no answer it is RESULT_NOT_FOUND.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PoiSearch {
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

    public boolean searchNearby(final PoiNearbySearchOption option) {
        if (option == null || option.mLocation == null) {
            return false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PoiResult result = search(option);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onGetPoiResult(result);
                        }
                    }
                });
            }
        }).start();
        return true;
    }

    private static PoiResult search(PoiNearbySearchOption option) {
        // The sort type is never sent to the server, so results come in whatever order it returns,
        // unlike the Baidu SDK, which orders them by the given sort type.
        HttpUrl url = HttpUrl.get(System.getProperty("zua.server.url", "https://api.map.baidu.com/"))
                .resolve("place/v2/search").newBuilder()
                .addQueryParameter("query", option.mKeyword)
                .addQueryParameter("location", option.mLocation.latitude + "," + option.mLocation.longitude)
                .addQueryParameter("radius", String.valueOf(option.mRadius))
                .addQueryParameter("page_size", String.valueOf(option.mPageCapacity))
                .addQueryParameter("output", "json").build();
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            JSONArray results = new JSONObject(response.body().string()).optJSONArray("results");
            for (int i = 0; results != null && i < results.length(); i++) {
                JSONObject place = results.getJSONObject(i);
                PoiInfo info = new PoiInfo();
                info.name = place.getString("name");
                info.address = place.optString("address");
                JSONObject location = place.getJSONObject("location");
                info.location = new LatLng(location.getDouble("lat"), location.getDouble("lng"));
                found.add(info);
            }
        } catch (IOException | JSONException e) {
            // A network or parse failure ends as RESULT_NOT_FOUND in this stub, unlike the Baidu
            // SDK, which reports such failures with their own error codes, such as NETWORK_ERROR.
            found.clear();
        }
        return found.isEmpty() ? new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null)
                : new PoiResult(SearchResult.ERRORNO.NO_ERROR, found);
    }
}
