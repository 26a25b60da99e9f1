/*
 * View callbacks for the building-detail screen, adding a success hook to ZuaLoadingView.
 */
package cn.galvoro.zua.mvp.buildingdetail;

import cn.galvoro.zua.bean.BuildingDetailBean;
import cn.galvoro.zua.mvp.ZuaLoadingView;

public interface BuildingDetailView extends ZuaLoadingView {
    void onLoadSuccess(BuildingDetailBean detailBean);
}
