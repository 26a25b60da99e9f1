/*
 * Loads one page of the counselor list and reports it to a ZuaListView. loadCounselor writes
 * paging keys into the filter map and sends it through getCounselorList. It then passes the page
 * number back with either that page's results or the error.
 */
package cn.galvoro.zua.mvp.counselor;

import cn.galvoro.zua.bean.CounselorBean;
import cn.galvoro.zua.mvp.ZuaBasePresenter;
import cn.galvoro.zua.mvp.ZuaListView;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;
import cn.galvoro.zua.network.model.PageModel;

import java.util.HashMap;
import java.util.Map;

public class CounselorListPresenter extends ZuaBasePresenter<ZuaListView>{

    public CounselorListPresenter(ZuaListView mvpView) {
        super(mvpView);
    }

    public void loadCounselor(final int page , Map<String,Object> params,int pageSize){
        // A null map is replaced with an empty one, so callers may pass no filters.
        if (params == null)
            params = new HashMap<>();
        // These puts write into the caller's own map and overwrite any pageNo or pageSize already
        // there. For example, page 2 with pageSize 10 sends pageNo=2 and pageSize=10 along with
        // the filters.
        params.put("pageNo", page);
        params.put("pageSize", pageSize);
        addSubscription(apiStores.getCounselorList(params), new ApiCallback<JsonModel<PageModel<CounselorBean>>>() {
            @Override
            public void onSuccess(JsonModel<PageModel<CounselorBean>> model) {
                if (isDestroy()) return;

                PageModel<CounselorBean> pageModel = model.getData();
                mvpView.onLoadSuccess(page, pageModel.getAllResult());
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
