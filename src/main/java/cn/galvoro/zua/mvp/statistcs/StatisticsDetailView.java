/*
 * Receives the single statistics detail result, or its failure code and message.
 */
package cn.galvoro.zua.mvp.statistcs;

import cn.galvoro.zua.bean.StatisticsDetailBean;

public interface StatisticsDetailView {
    void onGetStatisticsDetailSuccess(StatisticsDetailBean bean);

    void onGetStatisticsDetailFailure(int code, String message);
}
