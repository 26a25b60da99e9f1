/*
 * Loads pages of looking schemes and deletes single schemes by id, reporting both results to
 * LookingSchemeView. The page number is captured as final, so each reply carries the page it was
 * requested for and the view can place overlapping replies correctly. Delete results echo back the
 * id that was passed in.
 */
package cn.galvoro.zua.mvp.scheme;

import cn.galvoro.zua.bean.LookingSchemeBean;
import cn.galvoro.zua.body.IDBody;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;
import cn.galvoro.zua.network.model.PageModel;

public class LookingSchemePresenter extends ZuaBasePresenter<LookingSchemeView> {

    public LookingSchemePresenter(LookingSchemeView mvpView) {
        super(mvpView);
    }

    public void getLookingScheme(final int page, int pageSize) {
        addSubscription(apiStores.getLookingSchemeList(page, pageSize), new ApiCallback<JsonModel<PageModel<LookingSchemeBean>>>() {
            @Override
            public void onSuccess(JsonModel<PageModel<LookingSchemeBean>> model) {
                if (!isDestroy()) {
                    // A reply with no model or no data calls neither callback, so the view gets no
                    // success and no failure for that page.
                    if (model != null && model.getData() != null)
                        mvpView.onLoadSuccess(page, model.getData().getAllResult());
                }
            }

            @Override
            public void onWrong(int errorCode, String errorMsg) {
                if (!isDestroy()) mvpView.onLoadFailure(page, errorCode, errorMsg);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        });
    }

    public void deleteLookingScheme(final int id) {
        // The numeric id is sent as a string inside an IDBody; for example, 42 becomes "42".
        addSubscription(apiStores.deleteLookingSchemeById(new IDBody(String.valueOf(id))), new ApiCallback<JsonModel>() {
            @Override
            public void onSuccess(JsonModel model) {
                if (!isDestroy()) {
                    // Passes the scheme id, which the view receives under the parameter name
                    // position.
                    mvpView.onDeleteSuccess(id);
                }
            }

            @Override
            public void onWrong(int errorCode, String errorMsg) {
                if (!isDestroy()) {
                    mvpView.onDeleteFailure(errorCode, errorMsg);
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
