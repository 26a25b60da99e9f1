/*
 * Drives the apartment detail screen with three network requests, each sent through the inherited
 * addSubscription with its outcome passed to the attached ZuaApartmentDetailView. Loading the
 * detail is wrapped in a loading dialog. Following and unfollowing a house run without a dialog
 * and report only success or failure. Every view call is guarded by isDestroy(), so results that
 * arrive once it reports true are dropped instead of reaching the screen.
 */
package cn.galvoro.zua.mvp.apartmentDetail;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.ApartmentDetailBean;
import cn.galvoro.zua.bean.ConcernBean;
import cn.galvoro.zua.body.IDBody;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;

/**
 * 公寓详情页面presenter
 */

public class ZuaApartmentDetailPresenter extends ZuaBasePresenter<ZuaApartmentDetailView> {

    /**
     * The view is attached at construction through attachView rather than the base constructor, so
     * every request method below relies on the view supplied here.
     */
    public ZuaApartmentDetailPresenter(ZuaApartmentDetailView view) {
        this.attachView(view);
    }

    /**
     * 加载公寓详情
     *
     * @param id
     */
    public void loadApartmentDetail(int id) {
        addSubscription(apiStores.loadApartmentDetail(id), new ApiCallback<JsonModel<ApartmentDetailBean>>() {
            @Override
            public void onBegin() {
                if (!isDestroy()) {
                    // The dialog text comes from the on_loading string resource. Hiding it is left
                    // to onEnd rather than to either the success or the error handler.
                    mvpView.showProgressDialog(R.string.on_loading);
                }
            }

            @Override
            public void onSuccess(JsonModel<ApartmentDetailBean> model) {
                if (!isDestroy()) {
                    // Only the payload inside the JSON wrapper is handed to the view.
                    mvpView.apartmentDetailData(model.getData());
                }
            }

            @Override
            public void onWrong(int code, String msg) {
                if (!isDestroy()) {
                    mvpView.getDataFail(code, msg);
                }
            }


            @Override
            public void onEnd() {
                if (!isDestroy()) {
                    mvpView.hideProgressDialog();
                }
            }


        });
    }

    /**
     * 房屋收藏
     *
     * @param houseId
     */
    public void followHouse(int houseId) {
        // The numeric id is sent as text, so houseId 42 becomes an IDBody holding "42".
        IDBody body = new IDBody(String.valueOf(houseId));
        addSubscription(apiStores.followHouse(body), new ApiCallback<JsonModel<ConcernBean>>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(JsonModel<ConcernBean> model) {
                if (!isDestroy()) {
                    mvpView.followSuccess(model.getData());
                }
            }

            @Override
            public void onWrong(int code, String msg) {
                if (!isDestroy()) {
                    mvpView.followFailure(code, msg);
                }
            }

            @Override
            public void onEnd() {

            }
        });
    }


    /**
     * 取消关注
     *
     * @param id
     */
    public void cancelFollow(int id) {
        IDBody body = new IDBody(String.valueOf(id));
        // The raw JsonModel type means the response payload is never read, and success reaches the
        // view with no data.
        addSubscription(apiStores.cancelFollow(body), new ApiCallback<JsonModel>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(JsonModel model) {
                if (!isDestroy()) {
                    mvpView.cancelFollowSuccess();
                }
            }

            @Override
            public void onWrong(int code, String msg) {
                if (!isDestroy()) {
                    mvpView.cancelFollowFailure(code, msg);
                }
            }

            @Override
            public void onEnd() {

            }
        });
    }

}
