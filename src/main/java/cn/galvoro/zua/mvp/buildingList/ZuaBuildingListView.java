package cn.galvoro.zua.mvp.buildingList;

import cn.galvoro.zua.mvp.ZuaListView;

/**
 * 公寓列表界面view
 */

public interface ZuaBuildingListView extends ZuaListView {
}
