/*
 * Loads one page of a counselor's evaluations and reports it, with the page number, to a
 * ZuaListView through onLoadSuccess or onLoadFailure.
 */
package cn.galvoro.zua.mvp.counselorDetail;

import cn.galvoro.zua.bean.CounselorEvaluationBean;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.mvp.ZuaListView;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;
import cn.galvoro.zua.network.model.PageModel;

import java.util.HashMap;
import java.util.Map;

public class CounselorEvaluationPresenter extends ZuaBasePresenter<ZuaListView> {

    public CounselorEvaluationPresenter(ZuaListView mvpView) {
        super(mvpView);
    }

    /**
     * Unlike the counselor list, this map holds strings and only pageNo is added here; any page
     * size must come from the caller.
     */
    public void loadCounselorEvaluation(final int page , Map<String,String> params){
        if (params == null)
            params = new HashMap<>();
        // The page is written into the caller's map as text, replacing any earlier pageNo: page 3
        // sends "3".
        params.put("pageNo", String.valueOf(page));

        addSubscription(apiStores.getCounselorEvaluationList(params), new ApiCallback<JsonModel<PageModel<CounselorEvaluationBean>>>() {
            @Override
            public void onSuccess(JsonModel<PageModel<CounselorEvaluationBean>> model) {
                if (isDestroy()) return;

                // The data is assumed present, since getAllResult() is called on it directly.
                PageModel<CounselorEvaluationBean> pageModel = model.getData();
                mvpView.onLoadSuccess(page, pageModel.getAllResult());
            }

            @Override
            public void onWrong(int resultCode, String message) {
                if (isDestroy()) return;

                mvpView.onLoadFailure(page,resultCode,message);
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
