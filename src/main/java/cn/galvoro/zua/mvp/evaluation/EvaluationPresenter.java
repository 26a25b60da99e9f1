/*
 * Loads one page of evaluations for a given id and passes that page's results to an
 * EvaluationView, which is a ZuaListView.
 */
package cn.galvoro.zua.mvp.evaluation;

import cn.galvoro.zua.bean.CounselorEvaluationBean;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;
import cn.galvoro.zua.network.model.PageModel;

public class EvaluationPresenter extends ZuaBasePresenter<EvaluationView> {

    public EvaluationPresenter(EvaluationView mvpView) {
        super(mvpView);
    }

    /**
     * 获取评分列表
     *
     * @param id
     * @param page
     * @param size
     */
    public void getEvaluationList(int id, final int page, int size) {
        // The endpoint takes its arguments as page, size, id, an order different from this
        // method's id, page, size. page is final so both callbacks can echo it to the view with
        // the result.
        addSubscription(apiStores.getEvaluationList(page, size, id), new ApiCallback<JsonModel<PageModel<CounselorEvaluationBean>>>() {
            @Override
            public void onSuccess(JsonModel<PageModel<CounselorEvaluationBean>> model) {
                if (!isDestroy()) {
                    // Only getAllResult() of the page model is passed; no hasNext flag reaches the
                    // view.
                    mvpView.onLoadSuccess(page, model.getData().getAllResult());
                }
            }

            @Override
            public void onWrong(int errorNo, String strMsg) {
                if (!isDestroy()) {
                    mvpView.onLoadFailure(page, errorNo, strMsg);
                }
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
