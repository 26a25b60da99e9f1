/*
 * Sends a rating and a text review for an order to the server and reports how it went to an
 * EvaluateView. evaluate builds the request body and hands the call to addSubscription from the
 * base presenter. The callback forwards success, or the error code and message, to the view, and
 * skips both once isDestroy() is true. Begin and end events are ignored.
 */
package cn.galvoro.zua.mvp.lookings;

import cn.galvoro.zua.body.EvaluateBody;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

public class EvaluatePresenter extends ZuaBasePresenter<EvaluateView> {

    public EvaluatePresenter(EvaluateView mvpView) {
        super(mvpView);
    }

    public void evaluate(String orderId, String content, int rate){
        EvaluateBody evaluateBody = new EvaluateBody(orderId,content,rate);
        addSubscription(apiStores.evaluate(evaluateBody), new ApiCallback<JsonModel>(){
            @Override
            public void onSuccess(JsonModel model) {
                if(!isDestroy()) {
                    mvpView.onEvaluateSuccess();
                }
            }

            @Override
            public void onWrong(int code, String message) {
                if(!isDestroy()) {
                    mvpView.onEvaluateFailure(code,message);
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
