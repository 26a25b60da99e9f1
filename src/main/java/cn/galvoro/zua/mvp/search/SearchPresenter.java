/*
 * Sends keyword searches for buildings or counselors through apiStores and reports each result to
 * a SearchView. Both methods register one call with addSubscription and report through the same
 * two view callbacks, so HouseBean and CounselorBean lists arrive at one success method. The view
 * is only called while isDestroy() is false.
 */
package cn.galvoro.zua.mvp.search;

import cn.galvoro.zua.bean.CounselorBean;
import cn.galvoro.zua.bean.HouseBean;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;
import cn.galvoro.zua.network.model.PageModel;

import java.util.Map;

public class SearchPresenter extends ZuaBasePresenter<SearchView> {

    public SearchPresenter(SearchView baseMvpView) {
        super(baseMvpView);
    }

    /**
     * The keyword is not added to the request: map alone holds the query, and keyword is only
     * passed back with the results.
     */
    public void getBuildingListByKeyword(String keyword, Map<String, Object> map) {
        addSubscription(apiStores.getBuildingList(map), new ApiCallback<JsonModel<PageModel<HouseBean>>>() {
            @Override
            public void onSuccess(JsonModel<PageModel<HouseBean>> model) {
                // When getData() is null, neither success nor failure is reported, so the view
                // gets no callback for that response.
                if (!isDestroy())
                    if (model.getData() != null)
                        mvpView.onSearchSuccess(keyword, model.getData().getAllResult());
            }

            @Override
            public void onWrong(int code, String message) {
                if (!isDestroy())
                    mvpView.onSearchFailure(code, message);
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
     * Same flow as the building search, but it calls the counselor list endpoint and returns
     * CounselorBean pages.
     */
    public void getCounselorListByKeyword(String keyword, Map<String, Object> map) {
        addSubscription(apiStores.getCounselorList(map), new ApiCallback<JsonModel<PageModel<CounselorBean>>>() {
            @Override
            public void onSuccess(JsonModel<PageModel<CounselorBean>> model) {
                if (!isDestroy())
                    if (model.getData() != null)
                        mvpView.onSearchSuccess(keyword, model.getData().getAllResult());
            }

            @Override
            public void onWrong(int code, String message) {
                if (!isDestroy())
                    mvpView.onSearchFailure(code, message);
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
