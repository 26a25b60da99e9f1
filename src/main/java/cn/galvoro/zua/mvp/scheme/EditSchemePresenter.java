/*
 * Saves a scheme by sending the given SchemeBody through addSubscription. Success calls
 * onSaveSuccess and failure passes the error code and message to getDataFail, and both are skipped
 * once isDestroy() is true.
 */
package cn.galvoro.zua.mvp.scheme;

import cn.galvoro.zua.body.SchemeBody;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

public class EditSchemePresenter extends ZuaBasePresenter<EditSchemeView>{

    public EditSchemePresenter(EditSchemeView mvpView) {
        super(mvpView);
    }

    public void saveScheme(SchemeBody body) {
        addSubscription(apiStores.saveScheme(body), new ApiCallback<JsonModel>() {
            @Override
            public void onSuccess(JsonModel model) {
                if (!isDestroy()) mvpView.onSaveSuccess();
            }

            @Override
            public void onWrong(int errorCode, String errorMsg) {
                if (!isDestroy()) mvpView.getDataFail(errorCode, errorMsg);
            }

            // A save shows and hides no progress dialog, so the begin and end hooks are left
            // empty.
            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        });
    }
}
