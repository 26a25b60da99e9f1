/*
 * Receives mansion pages and per-mansion apartment lists, each echoed with its page or hash so
 * replies can be matched to requests. Unlike the other view interfaces here, it does not extend
 * BaseMvpView.
 */
package cn.galvoro.zua.mvp.scheme;

import cn.galvoro.zua.bean.MultiMansionBean;

import java.util.List;

public interface SelectHouseView {
    void onGetMansionsSuccess(int page, List<MultiMansionBean> mansionBeans);

    void onGetMansionsFailure(int page, int errorCode, String errorMsg);

    void onGetApartmentsSuccess(MultiMansionBean mansionBean, String hash, List<MultiMansionBean> mansionBeans);

    void onGetApartmentsFailure(String hash, int errorCode, String errorMsg);
}
