/*
 * Detail results and errors, keyed by the offset the presenter passes as page.
 */
package cn.galvoro.zua.mvp.market;

import cn.galvoro.zua.bean.MarketDetailBean;

public interface MarketDetailView {
    void onGetMarketDetailSuccess(int page, MarketDetailBean data);
    void onGetMarketDetailFailure(int page, int code, String message);
}
