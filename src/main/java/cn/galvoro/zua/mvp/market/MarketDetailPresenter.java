/*
 * Loads one marketing item's detail page by page for a MarketDetailView. getMarketDetailById
 * passes id, offset and limit straight to getMarketDetail. Both callbacks hand the offset back to
 * the view, so each result or error is tied to the slice that was asked for. Nothing is sent to
 * the view once isDestroy() is true.
 */
package cn.galvoro.zua.mvp.market;

import cn.galvoro.zua.bean.MarketDetailBean;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

public class MarketDetailPresenter extends ZuaBasePresenter<MarketDetailView> {
    public MarketDetailPresenter(MarketDetailView mvpView) {
        super(mvpView);
    }

    public void getMarketDetailById(int id, final int offset, int limit){
        addSubscription(apiStores.getMarketDetail(id,offset,limit), new ApiCallback<JsonModel<MarketDetailBean>>() {
            @Override
            public void onSuccess(JsonModel<MarketDetailBean> model) {
                if(!isDestroy())
                mvpView.onGetMarketDetailSuccess(offset, model.getData());
            }

            @Override
            public void onWrong(int code, String message) {
                if(!isDestroy())
                mvpView.onGetMarketDetailFailure(offset, code, message);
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
