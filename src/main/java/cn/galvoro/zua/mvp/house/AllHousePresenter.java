/*
 * Loads pages of apartment details for a building and passes each page to AllHouseView. Both
 * methods call apiStores.getHouseByArea and pass the caller's id and page back in the view
 * callbacks, so the view can match each response to its request. getHouseById sends a caller-built
 * map, while loadAllHouse builds the map itself. There is no progress display, and the view is
 * skipped once isDestroy() is true.
 */
package cn.galvoro.zua.mvp.house;

import cn.galvoro.zua.bean.ApartmentDetailBean;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;
import cn.galvoro.zua.network.model.PageModel;

import java.util.HashMap;
import java.util.Map;

public class AllHousePresenter extends ZuaBasePresenter<AllHouseView> {

    public AllHousePresenter(AllHouseView view) {
        super(view);
    }

    /**
     * The id and page are not added to the body; they are only echoed to the view. The body must
     * already contain whatever paging and building keys the endpoint needs.
     */
    public void getHouseById(final int id, final int page, final Map<String, Object> body) {
        addSubscription(apiStores.getHouseByArea(body),
                new ApiCallback<JsonModel<PageModel<ApartmentDetailBean>>>() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void onSuccess(JsonModel<PageModel<ApartmentDetailBean>> model) {
                        // A null model or null data is ignored silently, with neither a success
                        // nor a failure call, so the view stays in its loading state.
                        if (!isDestroy() && model != null && model.getData() != null) {
                            mvpView.onLoadSuccess(id, page, model.getData().getAllResult(), model.getData().isHasNext());
                        }
                    }

                    @Override
                    public void onWrong(int code, String message) {
                        if (!isDestroy()) {
                            mvpView.onLoadFailure(id, page, code, message);
                        }
                    }

                    @Override
                    public void onEnd() {

                    }
                });

    }

    /**
     * For example, loadAllHouse(7, 2, 20) sends {pageNo=2, pageSize=20, mansionId=7}. A successful
     * reply then calls onLoadSuccess(7, 2, list, hasNext).
     */
    public void loadAllHouse(final int id, final int page, int pageSize) {
        Map<String, Object> body = new HashMap<>();
        body.put("pageNo", page);
        body.put("pageSize", pageSize);
        body.put("mansionId", id);
        addSubscription(apiStores.getHouseByArea(body),
                new ApiCallback<JsonModel<PageModel<ApartmentDetailBean>>>() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void onSuccess(JsonModel<PageModel<ApartmentDetailBean>> model) {
                        if (!isDestroy() && model != null && model.getData() != null) {
                            mvpView.onLoadSuccess(id, page, model.getData().getAllResult(), model.getData().isHasNext());
                        }
                    }

                    @Override
                    public void onWrong(int code, String message) {
                        if (!isDestroy()) {
                            mvpView.onLoadFailure(id, page, code, message);
                        }
                    }

                    @Override
                    public void onEnd() {

                    }
                });
    }
}
