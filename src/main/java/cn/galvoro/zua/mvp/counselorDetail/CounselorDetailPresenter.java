/*
 * Drives the counselor detail screen: loading a counselor by id, following and unfollowing. Each
 * of the three methods registers one request through addSubscription and routes the outcome to its
 * own pair of CounselorDetailView callbacks. Each callback skips the view once isDestroy() is
 * true. Follow and unfollow send the id wrapped in an IDBody as text.
 */
package cn.galvoro.zua.mvp.counselorDetail;

import cn.galvoro.zua.bean.ConcernBean;
import cn.galvoro.zua.bean.CounselorDetailBean;
import cn.galvoro.zua.body.IDBody;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

public class CounselorDetailPresenter extends ZuaBasePresenter<CounselorDetailView> {

    public CounselorDetailPresenter(CounselorDetailView mvpView) {
        super(mvpView);
    }

    /**
     * Success hands the CounselorDetailBean to onLoadSuccess, and failure uses the shared
     * onLoadingFailure from ZuaLoadingView.
     */
    public void getCounselorDetail(int id) {
        addSubscription(apiStores.getCounselorDetail(id), new ApiCallback<JsonModel<CounselorDetailBean>>() {
            @Override
            public void onSuccess(JsonModel<CounselorDetailBean> model) {
                if (isDestroy()) return;

                mvpView.onLoadSuccess(model.getData());
            }

            @Override
            public void onWrong(int resultCode, String message) {
                if (isDestroy()) return;

                mvpView.onLoadingFailure(resultCode,message);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        });

    }

    public void followCounselor(int id){
        // The numeric id is sent as a string, so 42 becomes "42" in the body.
        IDBody idBody = new IDBody(String.valueOf(id));
        addSubscription(apiStores.followCounselor(idBody), new ApiCallback<JsonModel<ConcernBean>>() {
            @Override
            public void onSuccess(JsonModel<ConcernBean> model) {
                if (isDestroy()) return;

                // The ConcernBean returned by the follow call is passed to the view as it is.
                mvpView.followSuccess(model.getData());
            }

            @Override
            public void onWrong(int resultCode, String message) {
                if (isDestroy()) return;

                mvpView.followFailure(resultCode,message);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        });
    }

    public void cancelFollow(int id){
        IDBody idBody = new IDBody(String.valueOf(id));
        // The response is read as a raw JsonModel; its data is ignored and success carries no
        // payload.
        addSubscription(apiStores.cancelFollow(idBody), new ApiCallback<JsonModel>() {
            @Override
            public void onSuccess(JsonModel model) {
                if (isDestroy()) return;

                mvpView.cancelFollowSuccess();
            }

            @Override
            public void onWrong(int resultCode, String message) {
                if (isDestroy()) return;

                // Follow and unfollow failures have their own view callbacks, separate from the
                // load failure.
                mvpView.cancelFollowFailure(resultCode,message);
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
