/*
 * Single success callback for a scheme save; errors arrive through BaseMvpView.
 */
package cn.galvoro.zua.mvp.scheme;

import cn.galvoro.zua.network.BaseMvpView;

public interface EditSchemeView extends BaseMvpView{
    void onSaveSuccess();
}
