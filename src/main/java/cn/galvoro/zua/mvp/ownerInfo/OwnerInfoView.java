/*
 * View showing owner details loaded by OwnerInfoPresenter; the loading dialog and errors come
 * through BaseMvpView.
 */
package cn.galvoro.zua.mvp.ownerInfo;

import cn.galvoro.zua.bean.OwnerInfoBean;
import cn.galvoro.zua.network.BaseMvpView;

public interface OwnerInfoView extends BaseMvpView {
    void addOwnerInfo(OwnerInfoBean ownerInfoBean);
}
