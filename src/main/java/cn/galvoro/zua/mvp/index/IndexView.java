/*
 * Receives the home data that IndexPresenter loads; failures come through BaseMvpView.
 */
package cn.galvoro.zua.mvp.index;

import cn.galvoro.zua.bean.IndexBean;
import cn.galvoro.zua.network.BaseMvpView;

public interface IndexView extends BaseMvpView {

    void addIndexData(IndexBean data);
}
