/*
 * Loads the paged marketing list for a MarketingView through addSubscription and hands each page's
 * results to the view's list callbacks with the offset that was requested.
 */
package cn.galvoro.zua.mvp.market;

import cn.galvoro.zua.bean.MarketBean;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;
import cn.galvoro.zua.network.model.PageModel;
import cn.galvoro.zua.utils.LogUtils;

public class MarketingPresenter extends ZuaBasePresenter<MarketingView> {
    private static final String TAG = LogUtils.makeLogTag(MarketingPresenter.class);
    public MarketingPresenter(MarketingView mvpView) {
        super(mvpView);
    }

    public void getMarketList(final int offset, int limit){
        addSubscription(apiStores.getMarketList(offset, limit), new ApiCallback<JsonModel<PageModel<MarketBean>>>() {

            @Override
            public void onSuccess(JsonModel<PageModel<MarketBean>> model) {
                // A reply without data is dropped with no callback, so the view sees neither
                // success nor failure for that offset. Otherwise only the page's getAllResult list
                // is passed on.
                if(!isDestroy() && model.getData() != null)
                mvpView.onLoadSuccess(offset, model.getData().getAllResult());
            }

            @Override
            public void onWrong(int code, String message) {
                if(!isDestroy())
                mvpView.onLoadFailure(offset, code, message);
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
