/*
 * Loads a paged building list for a ZuaListView. The caller may pass filter keys in body, and this
 * presenter adds paging to them before calling apiStores.getBuildingList. Results and errors are
 * reported with the page number, so the view can tell a first load from a later page.
 */
package cn.galvoro.zua.mvp.house;

import cn.galvoro.zua.bean.HouseBean;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.mvp.ZuaListView;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;
import cn.galvoro.zua.network.model.PageModel;
import cn.galvoro.zua.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class HouseResourcePresenter extends ZuaBasePresenter<ZuaListView> {
    private final static String TAG = LogUtils.makeLogTag(HouseResourcePresenter.class);

    public HouseResourcePresenter(ZuaListView view) {
        super(view);
    }

    public void loadAllHouse(final int page, Map<String, Object> body, int pageSize) {
        // A null body is allowed and becomes an empty map. A non-null map belongs to the caller
        // and is changed in place: its pageNo and pageSize entries are overwritten on every call.
        if (body == null) {
            body = new HashMap<>();
        }
        body.put("pageNo", page);
        body.put("pageSize", pageSize);
        addSubscription(apiStores.getBuildingList(body),
                new ApiCallback<JsonModel<PageModel<HouseBean>>>() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void onSuccess(JsonModel<PageModel<HouseBean>> model) {
                        if (!isDestroy()) {
                            // Only getAllResult is passed on; the page's hasNext flag is not
                            // forwarded to the view.
                            PageModel<HouseBean> data = model.getData();
                            mvpView.onLoadSuccess(page, data.getAllResult());
                        }
                    }

                    @Override
                    public void onWrong(int code, String message) {
                        if (!isDestroy()) {
                            mvpView.onLoadFailure(page, code, message);
                        }
                    }

                    @Override
                    public void onEnd() {

                    }
                });
    }
}
