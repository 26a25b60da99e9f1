/*
 * Paged failures use the inherited onLoadFailure; region callbacks carry no data, which is kept in
 * RegionManager.
 */
package cn.galvoro.zua.mvp.statistcs;

import cn.galvoro.zua.bean.StatisticsWrapperBean;
import cn.galvoro.zua.mvp.ZuaListView;

public interface StatisticsListView extends ZuaListView{
    void onGetStatisticsSuccess(int page, StatisticsWrapperBean bean);

    void onGetRegionSuccess();

    void onGetRegionFailure();
}
