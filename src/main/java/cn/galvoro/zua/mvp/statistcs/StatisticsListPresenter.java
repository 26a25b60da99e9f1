/*
 * Loads paged statistics rows and the statistics region list. getStatisticsList sends paging
 * inside the caller's map and reports through page-aware callbacks, while getRegionList stores
 * regions in the shared RegionManager and then only signals the view.
 */
package cn.galvoro.zua.mvp.statistcs;

import cn.galvoro.zua.bean.RegionWrapperBean;
import cn.galvoro.zua.bean.StatisticsWrapperBean;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;
import cn.galvoro.zua.tools.RegionManager;

import java.util.HashMap;
import java.util.Map;

public class StatisticsListPresenter extends ZuaBasePresenter<StatisticsListView> {

    public StatisticsListPresenter(StatisticsListView baseMvpView) {
        super(baseMvpView);
    }

    public void getStatisticsList(final int page, int pageSize, Map<String, Object> params) {
        // A null map is replaced so the paging keys can be added. A non-null map is changed in
        // place and keeps pageNo and pageSize afterwards.
        if (params == null) {
            params = new HashMap<>();
        }
        // For page 2 with pageSize 20, the map gains pageNo=2 and pageSize=20, overwriting earlier
        // values under those keys.
        params.put("pageNo", page);
        params.put("pageSize", pageSize);

        addSubscription(apiStores.getStatisticsList(params), new ApiCallback<JsonModel<StatisticsWrapperBean>>() {
            @Override
            public void onSuccess(JsonModel<StatisticsWrapperBean> model) {
                if (!isDestroy())
                    mvpView.onGetStatisticsSuccess(page, model.getData());
            }

            @Override
            public void onWrong(int code, String message) {
                if (!isDestroy())
                    mvpView.onLoadFailure(page, code, message);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        });
    }

    public void getRegionList() {
        addSubscription(apiStores.getStatisticsRegion(), new ApiCallback<JsonModel<RegionWrapperBean>>() {
            @Override
            public void onSuccess(JsonModel<RegionWrapperBean> model) {
                // The cache is written before the isDestroy check, so regions are stored even
                // after the view is gone. With null data the old regions stay and success is still
                // reported.
                if (model != null && model.getData() != null) {
                    RegionManager.getInstance().setAllRegions(model.getData().getAllRegions());
                }

                if (!isDestroy()) {
                    mvpView.onGetRegionSuccess();
                }
            }

            @Override
            public void onWrong(int code, String message) {
                // The code and message are dropped.
                if (!isDestroy())
                    mvpView.onGetRegionFailure();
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
