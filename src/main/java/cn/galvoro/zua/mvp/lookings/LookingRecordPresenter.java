/*
 * Loads pages of viewing records, optionally filtered by status, and cancels a booking, passing
 * each server result to a LookingRecordView. Both requests go through addSubscription. List
 * results and list errors carry back the page number that was requested, so the view can place
 * each reply.
 */
package cn.galvoro.zua.mvp.lookings;

import cn.galvoro.zua.bean.LookingRecordBean;
import cn.galvoro.zua.body.CancelSubscribeBody;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;
import cn.galvoro.zua.network.model.PageModel;

import java.util.HashMap;
import java.util.Map;

public class LookingRecordPresenter extends ZuaBasePresenter<LookingRecordView> {
    public LookingRecordPresenter(LookingRecordView mvpView) {
        super(mvpView);
    }

    /**
     * Builds the query map with pageNo and pageSize always, and applyStauts only for a specific
     * status. For example, a statusCode equal to LookingStatus.STATUS_ALL sends just the two
     * paging keys and no status filter.
     */
    public void getRecordByStatus(final int page, int pageSize,int statusCode){
        Map<String,Object> params = new HashMap<>();
        params.put("pageNo",page);
        params.put("pageSize",pageSize);
        if(statusCode != LookingRecordBean.LookingStatus.STATUS_ALL)
            params.put("applyStauts",statusCode);
        addSubscription(apiStores.getLookingRecordList(params), new ApiCallback<JsonModel<PageModel<LookingRecordBean>>>() {

            @Override
            public void onSuccess(JsonModel<PageModel<LookingRecordBean>> model) {
                // A null reply, null data or a missing view ends the callback silently, so the
                // view gets neither success nor failure for that page.
                if(model == null || model.getData() == null || mvpView == null)
                    return;
                mvpView.onLoadSuccess(page,model.getData().getAllResult());
            }

            @Override
            public void onWrong(int code, String message) {
                if (mvpView != null)
                    mvpView.onLoadFailure(page, code, message);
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
     * Wraps the id in a CancelSubscribeBody and reports the outcome through the view's cancel
     * callbacks.
     */
    public void cancelSubscribe(int id){
        CancelSubscribeBody body = new CancelSubscribeBody(id);
        addSubscription(apiStores.cancelSubscribe(body), new ApiCallback<JsonModel>() {
            @Override
            public void onSuccess(JsonModel model) {
                mvpView.cancelSubscribeSuccess();
            }

            @Override
            public void onWrong(int code, String message) {
                mvpView.cancelSubscribeFailure(code,message);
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
