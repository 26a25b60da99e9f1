/*
 * Fetches map regions for a MapRegionView in four ways: a plain list query, a filtered list query,
 * a search query and one region's detail. The three list methods send the caller's params map to
 * the same getMapRegionList endpoint and differ only in which view callback receives the reply.
 * Each call carries a hash string that comes back unchanged with the result, letting the view
 * match a reply to the request that produced it. Every callback does nothing once isDestroy() is
 * true, and begin and end events are ignored.
 */
package cn.galvoro.zua.mvp.map;

import cn.galvoro.zua.bean.MapRegion;
import cn.galvoro.zua.bean.MapRegionDetailBean;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;
import cn.galvoro.zua.utils.LogUtils;

import java.util.List;
import java.util.Map;

public class MapRegionPresenter extends ZuaBasePresenter<MapRegionView> {
    private static final String TAG = LogUtils.makeLogTag(MapRegionPresenter.class);

    public MapRegionPresenter(MapRegionView mvpView) {
        super(mvpView);
    }

    /**
     * Plain region list. Unlike the other three methods, its failure callback does not get the
     * hash back.
     */
    public void getMapRegion(final String hash, Map<String, Object> params) {
        addSubscription(apiStores.getMapRegionList(params), new ApiCallback<JsonModel<List<MapRegion>>>() {

            @Override
            public void onSuccess(JsonModel<List<MapRegion>> model) {
                if(!isDestroy())
                    mvpView.onGetRegionSuccess(hash, model.getData());
            }

            @Override
            public void onWrong(int code, String message) {
                if(!isDestroy())
                    mvpView.onGetRegionFailure(code, message);
            }
            @Override
            public void onBegin() {
            }

            @Override
            public void onEnd() {

            }
        });
    }

    /**
     * Same request as getMapRegion. level is not sent to the server but is returned with the
     * result, so the view knows which level the list was requested for.
     */
    public void getMapRegionByFilter(final String hash, final int level, Map<String, Object> params){
        addSubscription(apiStores.getMapRegionList(params), new ApiCallback<JsonModel<List<MapRegion>>>() {

            @Override
            public void onSuccess(JsonModel<List<MapRegion>> model) {
                if(!isDestroy())
                    mvpView.onGetRegionByFilterSuccess(hash, level, model.getData());
            }

            @Override
            public void onWrong(int code, String message) {
                if(!isDestroy())
                    mvpView.onGetRegionByFilterFailure(hash, code, message);
            }
            @Override
            public void onBegin() {
            }

            @Override
            public void onEnd() {

            }
        });
    }

    /**
     * Search variant with the same endpoint and params handling. The hash is echoed on both
     * success and failure.
     */
    public void getMapRegionBySearch(final String hash, Map<String, Object> params) {
        addSubscription(apiStores.getMapRegionList(params), new ApiCallback<JsonModel<List<MapRegion>>>() {

            @Override
            public void onSuccess(JsonModel<List<MapRegion>> model) {
                if(!isDestroy())
                    mvpView.onGetRegionBySearchSuccess(hash, model.getData());
            }

            @Override
            public void onWrong(int code, String message) {
                if(!isDestroy())
                    mvpView.onGetRegionBySearchFailure(hash, code, message);
            }
            @Override
            public void onBegin() {
            }

            @Override
            public void onEnd() {

            }
        });
    }

    /**
     * Fetches one region's detail by numeric id through getMapRegionDetail and echoes the hash in
     * both outcomes.
     */
    public void getRegionById(final String hash, int regionId) {
        addSubscription(apiStores.getMapRegionDetail(regionId), new ApiCallback<JsonModel<MapRegionDetailBean>>() {

            @Override
            public void onSuccess(JsonModel<MapRegionDetailBean> model) {
                if (!isDestroy())
                    mvpView.onGetRegionDetailSuccess(hash, model.getData());
            }

            @Override
            public void onWrong(int code, String message) {
                if (!isDestroy())
                    mvpView.onGetRegionDetailFailure(hash, code, message);
            }

            @Override
            public void onBegin() {
            }

            @Override
            public void onEnd() {

            }
        });
    }
}
