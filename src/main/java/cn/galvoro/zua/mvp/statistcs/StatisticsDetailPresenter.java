/*
 * Fetches the operation statistics detail in one call with no parameters and passes the bean, or
 * the error code and message, to the view while isDestroy() is false.
 */
package cn.galvoro.zua.mvp.statistcs;

import cn.galvoro.zua.bean.StatisticsDetailBean;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

public class StatisticsDetailPresenter extends ZuaBasePresenter<StatisticsDetailView> {

    public StatisticsDetailPresenter(StatisticsDetailView baseMvpView) {
        super(baseMvpView);
    }

    public void getOperateStatistics() {
        addSubscription(apiStores.getOperateStatistics(), new ApiCallback<JsonModel<StatisticsDetailBean>>() {

            @Override
            public void onSuccess(JsonModel<StatisticsDetailBean> model) {
                if (!isDestroy())
                    mvpView.onGetStatisticsDetailSuccess(model.getData());
            }

            @Override
            public void onWrong(int code, String message) {
                if (!isDestroy())
                    mvpView.onGetStatisticsDetailFailure(code, message);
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
