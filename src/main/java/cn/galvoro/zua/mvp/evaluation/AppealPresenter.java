/*
 * Submits an appeal body through addSubscription and hands the result to an AppealView, skipping
 * the view once isDestroy() reports true.
 */
package cn.galvoro.zua.mvp.evaluation;

import cn.galvoro.zua.body.AppealBody;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

public class AppealPresenter extends ZuaBasePresenter<AppealView> {

    public AppealPresenter(AppealView mvpView) {
        super(mvpView);
    }

    /**
     * 申诉
     *
     * @param body
     */
    public void appeal(AppealBody body) {
        // The begin and end hooks are empty, so no loading state is signalled from here.
        addSubscription(apiStores.appeal(body), new ApiCallback<JsonModel>() {
            @Override
            public void onSuccess(JsonModel model) {
                if (!isDestroy()) {
                    // On success the view receives only model.getMsg(), the message text of the
                    // response, not any data payload.
                    mvpView.onAppealSuccess(model.getMsg());
                }
            }

            @Override
            public void onWrong(int errorNo, String strMsg) {
                if (!isDestroy()) {
                    mvpView.onAppealFailure(errorNo, strMsg);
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
