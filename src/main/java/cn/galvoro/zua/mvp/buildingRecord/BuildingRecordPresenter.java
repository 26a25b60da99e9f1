/*
 * Loads paged rental records for the current owner in two kinds, viewing appointments and signed
 * contracts. Each kind has its own endpoint, but both return the same PageModel of
 * BuildingRecordBean. Both methods report to the same list callbacks of BuildingRecordView.
 * Neither shows a progress dialog, and each stops reporting once isDestroy() is true.
 */
package cn.galvoro.zua.mvp.buildingRecord;

import cn.galvoro.zua.bean.BuildingRecordBean;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;
import cn.galvoro.zua.network.model.PageModel;

/**
 * 租房记录列表Presenter
 * 预约、签约
 */

public class BuildingRecordPresenter extends ZuaBasePresenter<BuildingRecordView> {

    public BuildingRecordPresenter(BuildingRecordView view) {
        super(view);
    }

    /**
     * 获取预约列表
     *
     * @param page 页码
     * @param size size
     */
    public void getLookingRecordList(final int page, int size) {
        // page is final so the callbacks can report back the requested page number. size is only
        // passed on to the endpoint.
        addSubscription(apiStores.getApplyListByOwner(page, size), new ApiCallback<JsonModel<PageModel<BuildingRecordBean>>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onSuccess(JsonModel<PageModel<BuildingRecordBean>> model) {
                // The PageModel's getAllResult list is passed along with the requested page, not
                // with any page number from the response.
                if (!isDestroy())
                    mvpView.onLoadSuccess(page, model.getData().getAllResult());
            }

            @Override
            public void onWrong(int code, String msg) {
                if (!isDestroy())
                    mvpView.onLoadFailure(page, code, msg);
            }

            @Override
            public void onEnd() {
            }
        });
    }

    /**
     * 获取签约列表
     *
     * @param page 页码
     * @param size size
     */
    public void getContractRecordList(final int page, int size) {
        // Same flow as the appointment list; only the contract endpoint differs.
        addSubscription(apiStores.getContractListByOwner(page, size), new ApiCallback<JsonModel<PageModel<BuildingRecordBean>>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onSuccess(JsonModel<PageModel<BuildingRecordBean>> model) {
                if (!isDestroy())
                    mvpView.onLoadSuccess(page, model.getData().getAllResult());
            }

            @Override
            public void onWrong(int code, String msg) {
                if (!isDestroy())
                    mvpView.onLoadFailure(page, code, msg);
            }

            @Override
            public void onEnd() {
            }
        });
    }
}
