/*
 * Receives the results of MapRegionPresenter's four region queries. Each kind of request has a
 * success method and a failure method. The hash, and for filter results the level, are the values
 * the caller passed in, returned unchanged.
 */
package cn.galvoro.zua.mvp.map;

import cn.galvoro.zua.bean.MapRegion;
import cn.galvoro.zua.bean.MapRegionDetailBean;

import java.util.List;

public interface MapRegionView {
    void onGetRegionSuccess(String hash, List<MapRegion> data);
    void onGetRegionFailure(int code, String message);

    void onGetRegionByFilterSuccess(String hash, int level, List<MapRegion> data);
    void onGetRegionByFilterFailure(String hash, int code, String message);

    void onGetRegionBySearchSuccess(String hash, List<MapRegion> data);
    void onGetRegionBySearchFailure(String hash, int code, String message);

    void onGetRegionDetailSuccess(String hash, MapRegionDetailBean data);
    void onGetRegionDetailFailure(String hash, int code, String message);

}
