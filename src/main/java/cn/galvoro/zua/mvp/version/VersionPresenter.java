/*
 * Requests app version info through apiStores.checkUpdate and passes either the response data or
 * the failure code and message to the VersionView. ApiCallback decides which case applies, and the
 * view is called only while isDestroy() returns false.
 */
package cn.galvoro.zua.mvp.version;

import cn.galvoro.zua.bean.VersionBean;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

/**
 * 获取版本信息
 */

public class VersionPresenter extends ZuaBasePresenter<VersionView> {
    public VersionPresenter(VersionView mvpView) {
        super(mvpView);
    }

    public void checkUpdate() {
        addSubscription(apiStores.checkUpdate(), new ApiCallback<JsonModel<VersionBean>>() {
            @Override
            public void onSuccess(JsonModel<VersionBean> model) {
                // ApiCallback calls onSuccess only for a non-null model whose result is positive,
                // and getData() is forwarded as is.
                if (!isDestroy()) mvpView.onGetVersionInfoSuccess(model.getData());
            }

            @Override
            public void onWrong(int result, String msg) {
                if (!isDestroy()) mvpView.onGetVersionFailure(result, msg);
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
