/*
 * Loads paged lists of followed houses and followed counselors and cancels a follow, forwarding
 * each result to a FollowListView. Every request goes through addSubscription, and each callback
 * reaches the view only while isDestroy() is false. The page number is final and captured so each
 * load result or failure carries the page it answers. The two list loads differ: houses report
 * hasNext, counselors do not.
 */
package cn.galvoro.zua.mvp.follow;

import cn.galvoro.zua.bean.CounselorBean;
import cn.galvoro.zua.bean.FollowHouseBean;
import cn.galvoro.zua.body.IDBody;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;
import cn.galvoro.zua.network.model.PageModel;

public class FollowPresenter extends ZuaBasePresenter<FollowListView> {

    public FollowPresenter(FollowListView mvpView) {
        super(mvpView);
    }

    /**
     * 获取关注的房源列表
     *
     * @param page
     * @param type
     * @param pageSize
     */
    public void getFollowHouseList(final int page, int type, int pageSize) {
        // House pages use the three-argument onLoadSuccess with the server's isHasNext() value, so
        // the response decides whether the view is told another page exists.
        addSubscription(apiStores.getFollowHouseList(page, type, pageSize),
                new ApiCallback<JsonModel<PageModel<FollowHouseBean>>>() {
                    @Override
                    public void onSuccess(JsonModel<PageModel<FollowHouseBean>> model) {
                        // A reply with null data is skipped with no view callback at all, neither
                        // success nor failure, so the view hears nothing for that page.
                        if (!isDestroy() && model.getData() != null) {
                            mvpView.onLoadSuccess(page, model.getData().getAllResult(), model.getData().isHasNext());
                        }
                    }

                    @Override
                    public void onWrong(int errorNo, String strMsg) {
                        if (!isDestroy()) {
                            mvpView.onLoadFailure(page, errorNo, strMsg);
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
     * 获取关注的顾问列表
     *
     * @param page
     * @param type
     * @param pageSize
     */
    public void getFollowCounselorList(final int page, int type, int pageSize) {
        // Counselor pages go to the two-argument onLoadSuccess, so no hasNext value from the
        // response reaches the view.
        addSubscription(apiStores.getFollowCounselorList(page, type, pageSize),
                new ApiCallback<JsonModel<PageModel<CounselorBean>>>() {
                    @Override
                    public void onSuccess(JsonModel<PageModel<CounselorBean>> model) {
                        // As with houses, null data produces no callback at all.
                        if (!isDestroy() && model.getData() != null) {
                            mvpView.onLoadSuccess(page, model.getData().getAllResult());
                        }
                    }

                    @Override
                    public void onWrong(int errorNo, String strMsg) {
                        if (!isDestroy()) {
                            mvpView.onLoadFailure(page, errorNo, strMsg);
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
     * 取消关注
     *
     * @param id
     */
    public void cancelFollow(final int id) {
        // The int id is turned into a string for IDBody while the int itself is captured, so
        // onCancelFollowSuccess reports which entry was unfollowed: id 42 is sent as "42" and
        // returned as 42.
        addSubscription(apiStores.cancelFollow(new IDBody(String.valueOf(id))), new ApiCallback<JsonModel>() {
            @Override
            public void onSuccess(JsonModel model) {
                if (!isDestroy()) {
                    mvpView.onCancelFollowSuccess(id);
                }
            }

            @Override
            public void onWrong(int errorNo, String strMsg) {
                if (!isDestroy()) {
                    mvpView.onCancelFollowFailure(errorNo, strMsg);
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
