/*
 * Drives a detail screen for an application or contract: it loads either record by id, submits a
 * contract audit and confirms a viewing. Each method registers one apiStores call with
 * addSubscription and forwards the outcome to TenantLookingDetailedView only while isDestroy() is
 * false. Both detail loads feed the same addDetailed callback, and the failures of all four
 * methods go to getDataFail, so the callback alone does not show which request failed.
 */
package cn.galvoro.zua.mvp.tenantLookingDetail;

import cn.galvoro.zua.bean.OrderDetailBean;
import cn.galvoro.zua.body.IDBody;
import cn.galvoro.zua.body.SigningCheckBody;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

public class TenantLookingDetailedPresenter extends ZuaBasePresenter<TenantLookingDetailedView> {

    public TenantLookingDetailedPresenter(TenantLookingDetailedView baseMvpView) {
        attachView(baseMvpView);
    }

    /**
     * 根据申请单ID获取申请单详情
     * @param id 申请单Id
     */
    public void getApplyDetailsById(int id){
        // The returned OrderDetailBean goes to addDetailed unchecked, so a null data field reaches
        // the view as null.
        addSubscription(apiStores.getApplyDetailsById(id), new ApiCallback<JsonModel<OrderDetailBean>>() {
            @Override
            public void onSuccess(JsonModel<OrderDetailBean> model) {
                if(!isDestroy()){
                    mvpView.addDetailed(model.getData());
                }
            }

            @Override
            public void onWrong(int code, String message) {
                if(!isDestroy()){
                    mvpView.getDataFail(code,message);
                }
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        });
    }

    /**
     *  根据合同ID获取合同详情
     * @param id 合同Id
     */
    public void getContractDetailsById(int id){
        // Uses a different endpoint, but the same OrderDetailBean type and addDetailed callback as
        // the application lookup.
        addSubscription(apiStores.getContractDetailsById(id), new ApiCallback<JsonModel<OrderDetailBean>>() {
            @Override
            public void onSuccess(JsonModel<OrderDetailBean> model) {
                if(!isDestroy()){
                    mvpView.addDetailed(model.getData());
                }
            }

            @Override
            public void onWrong(int code, String message) {
                if(!isDestroy()){
                    mvpView.getDataFail(code,message);
                }
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        });
    }
    /**
     * 审核合同
     * @param contractId 合同Id
     */
    public void auditContract(String contractId,String status,String remark){
        // contractId, status and remark go into the request body unchanged as strings; no value is
        // checked here.
        SigningCheckBody body = new SigningCheckBody(contractId,status,remark);
        addSubscription(apiStores.signingCheck(body), new ApiCallback<JsonModel>() {
            @Override
            public void onSuccess(JsonModel model) {
                // The response body is ignored; any success only triggers auditSuccess.
                if(!isDestroy()){
                    mvpView.auditSuccess();
                }
            }

            @Override
            public void onWrong(int code, String message) {
                if(!isDestroy()){
                    mvpView.getDataFail(code,message);
                }
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        });
    }

    /**
     * 确认带看
     */
    public void confirmLooking(IDBody body){
        // The caller builds the IDBody. As with the audit, the response body is not read, and
        // success only calls onConfirmSuccess.
        addSubscription(apiStores.confirmLooking(body),new ApiCallback<JsonModel>(){

            @Override
            public void onSuccess(JsonModel model) {
                if(!isDestroy()){
                    mvpView.onConfirmSuccess();
                }
            }

            @Override
            public void onWrong(int code, String message) {
                if(!isDestroy()){
                    mvpView.getDataFail(code,message);
                }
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
