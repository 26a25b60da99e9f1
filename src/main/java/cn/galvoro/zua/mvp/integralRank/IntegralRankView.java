/*
 * Receives one loaded page of ranking data; failures arrive through the ZuaLoadingView callback.
 */
package cn.galvoro.zua.mvp.integralRank;

import cn.galvoro.zua.bean.ConsultantIntegralBean;
import cn.galvoro.zua.mvp.ZuaLoadingView;

public interface IntegralRankView extends ZuaLoadingView {

    void onLoadSuccess(ConsultantIntegralBean data);
}
