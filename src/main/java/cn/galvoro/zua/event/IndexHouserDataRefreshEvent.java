/*
 * Holds a house list by reference: the constructor and setter keep the caller's object, null
 * included, and the getter returns it unchanged.
 */
package cn.galvoro.zua.event;

import cn.galvoro.zua.bean.IndexHouseBean;

import java.util.ArrayList;

public class IndexHouserDataRefreshEvent {

    private ArrayList<IndexHouseBean> mBuildingBeanList;

    public IndexHouserDataRefreshEvent(ArrayList<IndexHouseBean> buildingBeans) {
        this.mBuildingBeanList = buildingBeans;
    }

    public ArrayList<IndexHouseBean> getBuildingBeanList() {
        return mBuildingBeanList;
    }

    public void setBuildingBeanList(ArrayList<IndexHouseBean> buildingBeanList) {
        this.mBuildingBeanList = buildingBeanList;
    }
}
