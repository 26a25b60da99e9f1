package cn.galvoro.zua.mvp.buildingRecord;

import cn.galvoro.zua.mvp.ZuaListView;

/**
 * 租房记录View
 */

public interface BuildingRecordView extends ZuaListView {
}
