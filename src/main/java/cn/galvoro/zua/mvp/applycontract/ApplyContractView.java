package cn.galvoro.zua.mvp.applycontract;

import cn.galvoro.zua.bean.SignContractBean;
import cn.galvoro.zua.network.BaseMvpView;
import cn.galvoro.zua.network.model.JsonModel;

/**
 * 签约合同界面view
 */
public interface ApplyContractView extends BaseMvpView {
    //提交合同
    void onApplySuccess(JsonModel jsonModel);
    //获取合同详情
    void onGetSignContractSuccess(SignContractBean signContractBean);
}
