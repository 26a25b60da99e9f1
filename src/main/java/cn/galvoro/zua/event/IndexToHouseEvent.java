/*
 * Carries filter selections from the index page to a house list, along with a type code. The
 * constructors also write that code onto the beans through setFilterType, so an event and its
 * beans agree unless a setter changes one side later.
 */
package cn.galvoro.zua.event;

import cn.galvoro.zua.bean.FilterBean;

public class IndexToHouseEvent {

    /*
     * 首页进入楼盘列表
     */

    private FilterBean mFilterBean;
    private int mType;
    private FilterBean mRegionFilterBean;// 区域
    private FilterBean mAreaFilterBean;// 商圈

    /**
     * If both beans are given, the area's 15 overwrites the region's 1 in mType. If both are null,
     * mType stays 0. mFilterBean is left null here.
     */
    public IndexToHouseEvent(FilterBean regionFilterBean,FilterBean areaFilterBean){
        mRegionFilterBean = regionFilterBean;
        mAreaFilterBean = areaFilterBean;

        if (mRegionFilterBean != null){
            mRegionFilterBean.setFilterType(1);
            mType = 1;
        }

        if(mAreaFilterBean != null){
            mAreaFilterBean.setFilterType(15);
            mType = 15;
        }
    }

    /**
     * For example, type 3 gives mType 3 and a bean filter type of 3. A null bean still sets mType.
     */
    public IndexToHouseEvent(FilterBean filterBeans,int type){
        this.mFilterBean = filterBeans;
        this.mType = type;

        if (mFilterBean != null)
            mFilterBean.setFilterType(type);
    }



    /**
     * Leaves every bean null and mType at 0.
     */
    public IndexToHouseEvent() {
    }

    public FilterBean getFilterBean() {
        return mFilterBean;
    }

    public void setFilterBean(FilterBean filterBean) {
        this.mFilterBean = filterBean;
    }

    public FilterBean getRegionFilterBean() {
        return mRegionFilterBean;
    }

    public void setRegionFilterBean(FilterBean regionFilterBean) {
        this.mRegionFilterBean = regionFilterBean;
    }

    public FilterBean getAreaFilterBean() {
        return mAreaFilterBean;
    }

    public void setAreaFilterBean(FilterBean areaFilterBean) {
        this.mAreaFilterBean = areaFilterBean;
    }

    public int getType() {
        return mType;
    }

    /**
     * Does not update the filter types already set on the beans.
     */
    public void setType(int type) {
        this.mType = type;
    }
}
