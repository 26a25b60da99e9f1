/*
 * Fetches houses to pick from at two levels: getMansionList loads a page of mansions with the
 * caller's filters, and getApartmentList loads the apartments under one mansion. Results reach
 * SelectHouseView with the context needed to place them: the page number for mansions, and the
 * mansion plus a caller-supplied hash for apartments. Callbacks are skipped once isDestroy() is
 * true, and neither request shows progress.
 */
package cn.galvoro.zua.mvp.scheme;

import cn.galvoro.zua.bean.MultiMansionBean;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;
import cn.galvoro.zua.network.model.PageModel;
import cn.galvoro.zua.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectHousePresenter extends ZuaBasePresenter<SelectHouseView> {
    private static final String TAG = LogUtils.makeLogTag(SelectHousePresenter.class);

    public SelectHousePresenter(SelectHouseView mvpView) {
        super(mvpView);
    }

    public void getMansionList(final int page, int pageSize, Map<String, Object> paramsMap){
        // A map passed in by the caller is changed in place: pageNo and pageSize are written into
        // it and overwrite earlier values. For example, a map reused for page 2 after page 1 ends
        // up with pageNo 2.
        if(paramsMap == null) paramsMap = new HashMap<>();
        paramsMap.put("pageNo", page);
        paramsMap.put("pageSize", pageSize);
        // Logs every request parameter at error level before the request is sent.
        for (Map.Entry entry : paramsMap.entrySet()) {
            LogUtils.e(TAG, "key:" + entry.getKey() + ",value:" + entry.getValue());
        }
        addSubscription(apiStores.getAllMansion(paramsMap), new ApiCallback<JsonModel<List<MultiMansionBean>>>() {
            @Override
            public void onSuccess(JsonModel<List<MultiMansionBean>> model) {
                if(!isDestroy()) mvpView.onGetMansionsSuccess(page, model.getData());
            }

            @Override
            public void onWrong(int errorCode, String errorMsg) {
                if(!isDestroy()) mvpView.onGetMansionsFailure(page, errorCode, errorMsg);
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
     * The params map is passed through unchanged. The hash is only echoed back so the view can
     * match the reply, including on failure, where the mansion is not passed.
     */
    public void getApartmentList(final MultiMansionBean mansionBean, final String hash, Map<String, Object> paramsMap){
        addSubscription(apiStores.getApartmentList(paramsMap), new ApiCallback<JsonModel<PageModel<MultiMansionBean>>>() {
            @Override
            public void onSuccess(JsonModel<PageModel<MultiMansionBean>> model) {
                // A reply without data is reported as an empty list.
                if(!isDestroy()) mvpView.onGetApartmentsSuccess(mansionBean, hash, model.getData() == null ? new ArrayList<MultiMansionBean>() : model.getData().getAllResult());
            }

            @Override
            public void onWrong(int errorCode, String errorMsg) {
                if(!isDestroy()) mvpView.onGetApartmentsFailure(hash, errorCode, errorMsg);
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
