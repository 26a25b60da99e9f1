/*
 * Loads one page of contract records through getContractListByConsultant and reports them, with
 * the requested page number, to a CounselorSigningView.
 */
package cn.galvoro.zua.mvp.counselorSigning;

import cn.galvoro.zua.bean.LookingRecordBean;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;
import cn.galvoro.zua.network.model.PageModel;

public class CounselorSigningPresenter extends ZuaBasePresenter<CounselorSigningView> {

    public CounselorSigningPresenter(CounselorSigningView mvpView) {
        super(mvpView);
    }

    /**
     * Page and size go as separate arguments, not in a map. page is final so both callbacks can
     * report which page the result belongs to.
     */
    public void getSigningList(final int page , int pageSize){
        addSubscription(apiStores.getContractListByConsultant(page, pageSize), new ApiCallback<JsonModel<PageModel<LookingRecordBean>>>() {
            @Override
            public void onSuccess(JsonModel<PageModel<LookingRecordBean>> model) {
                if (isDestroy()) return;

                PageModel<LookingRecordBean> data = model.getData();
                // The rows are LookingRecordBean, the same type the looking-record list uses.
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
}
