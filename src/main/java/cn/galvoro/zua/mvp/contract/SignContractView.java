/*
 * Adds to ZuaLoadingView a success hook that receives the loaded SignContractBean.
 */
package cn.galvoro.zua.mvp.contract;

import cn.galvoro.zua.bean.SignContractBean;
import cn.galvoro.zua.mvp.ZuaLoadingView;

public interface SignContractView extends ZuaLoadingView {
    
    void onGetSignContractSuccess(SignContractBean signContract);
}
