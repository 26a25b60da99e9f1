/*
 * Drives the looking-record list. getLookingList loads a page and reports it, with its page
 * number, to a CounselorLookingView. confirmLooking sends the given IDBody and reports the
 * outcome. Each request is registered through addSubscription and skips the view once isDestroy()
 * is true.
 */
package cn.galvoro.zua.mvp.counselorlooking;

import cn.galvoro.zua.bean.LookingRecordBean;
import cn.galvoro.zua.body.IDBody;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;
import cn.galvoro.zua.network.model.PageModel;

public class CounselorLookingPresenter extends ZuaBasePresenter<CounselorLookingView> {

    public CounselorLookingPresenter(CounselorLookingView mvpView) {
        super(mvpView);
    }

    /**
     * Paging works as in the signing list: page and size are passed directly, and the final page
     * is echoed back to onLoadSuccess or onLoadFailure.
     */
    public void getLookingList(final int page, int pageSize){
        addSubscription(apiStores.getLookingRecordList(page, pageSize), new ApiCallback<JsonModel<PageModel<LookingRecordBean>>>() {
            @Override
            public void onSuccess(JsonModel<PageModel<LookingRecordBean>> model) {
                if (isDestroy()) return;

                PageModel<LookingRecordBean> data = model.getData();
                mvpView.onLoadSuccess(page,data.getAllResult());
            }

            @Override
            public void onWrong(int resultCode, String message) {
                if (isDestroy()) return;

                mvpView.onLoadFailure(page,resultCode,message);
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
     * The caller supplies the IDBody, unlike the counselor follow calls, which build one from an
     * int.
     */
    public void confirmLooking(IDBody idBody){
        addSubscription(apiStores.confirmLooking(idBody), new ApiCallback<JsonModel>() {
            @Override
            public void onSuccess(JsonModel model) {
                if (isDestroy()) return;

                // Success carries no data; the raw JsonModel body is not read.
                mvpView.onConfirmSuccess();
            }

            @Override
            public void onWrong(int resultCode, String message) {
                if (isDestroy()) return;

                mvpView.onConfirmFailure(resultCode, message);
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
