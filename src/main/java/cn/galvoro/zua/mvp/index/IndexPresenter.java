/*
 * Loads home data from a URL the caller supplies and feeds it to the attached IndexView.
 * loadIndexData passes the request and a callback to addSubscription. The callback shows a loading
 * dialog, delivers the IndexBean or the error code and message, and then hides the dialog. Each
 * step is skipped once isDestroy() reports true.
 */
package cn.galvoro.zua.mvp.index;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.IndexBean;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

public class IndexPresenter extends ZuaBasePresenter<IndexView> {

    public IndexPresenter(IndexView mvpView) {
        attachView(mvpView);
    }

    /**
     * The URL goes to apiStores.getHome unchanged.
     */
    public void loadIndexData(String url) {
        addSubscription(apiStores.getHome(url), new ApiCallback<JsonModel<IndexBean>>() {

            @Override
            public void onSuccess(JsonModel<IndexBean> model) {
                if (!isDestroy())
                    mvpView.addIndexData(model.getData());
            }

            @Override
            public void onWrong(int errCode, String msg) {
                if (!isDestroy())
                    mvpView.getDataFail(errCode, msg);
            }

            @Override
            public void onBegin() {
                if (!isDestroy())
                    mvpView.showProgressDialog(R.string.on_loading);
            }

            @Override
            public void onEnd() {
                if (!isDestroy())
                    mvpView.hideProgressDialog();
            }
        });
    }

}
