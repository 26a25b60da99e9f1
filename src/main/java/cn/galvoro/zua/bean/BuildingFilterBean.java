/*
 * Groups the eight filter categories of a building search, each a FilterBean that Gson reads from
 * its own JSON key. A category missing from the response leaves its field null, so callers need to
 * check before use.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

public class BuildingFilterBean {
    /**
     * 区域
     */
    @SerializedName("region")
    private FilterBean mAllRegion;
    /**
     * 商圈
     */
    @SerializedName("area")
    private FilterBean mAllArea;
    /**
     * 创意园
     */
    @SerializedName("creativeGarden")
    private FilterBean mAllCreativityGarden;
    /**
     * 价格
     */
    @SerializedName("price")
    private FilterBean mAllPrice;
    /**
     * 办公
     */
    @SerializedName("office")
    private FilterBean mAllOffice;
    /**
     * 地铁
     */
    @SerializedName("metro")
    private FilterBean mAllMetro;
    /**
     * 地标
     */
    @SerializedName("landmarkBuilding")
    private FilterBean mAllLandMark;
    /**
     * 地铁周边
     */
    @SerializedName("subwayPerimeter")
    private FilterBean mAllMetroAround;

    public FilterBean getAllArea() {
        return mAllArea;
    }

    public void setAllArea(FilterBean allArea) {
        mAllArea = allArea;
    }

    public FilterBean getAllLandMark() {
        return mAllLandMark;
    }

    public void setAllLandMark(FilterBean allLandMark) {
        mAllLandMark = allLandMark;
    }

    public FilterBean getAllRegion() {
        return mAllRegion;
    }

    public void setAllRegion(FilterBean allRegion) {
        mAllRegion = allRegion;
    }

    public FilterBean getAllCreativityGarden() {
        return mAllCreativityGarden;
    }

    public void setAllCreativityGarden(FilterBean allCreativityGarden) {
        mAllCreativityGarden = allCreativityGarden;
    }

    public FilterBean getAllPrice() {
        return mAllPrice;
    }

    public void setAllPrice(FilterBean allPrice) {
        mAllPrice = allPrice;
    }

    public FilterBean getAllOffice() {
        return mAllOffice;
    }

    public void setAllOffice(FilterBean allOffice) {
        mAllOffice = allOffice;
    }

    public FilterBean getAllMetro() {
        return mAllMetro;
    }

    public void setAllMetro(FilterBean allMetro) {
        mAllMetro = allMetro;
    }

    public FilterBean getAllMetroAround() {
        return mAllMetroAround;
    }

    /**
     * The setter is spelled setAllMetroArround while the getter is getAllMetroAround, and callers
     * must use each name as written. Both work on the field that Gson fills from the
     * "subwayPerimeter" key.
     */
    public void setAllMetroArround(FilterBean metroArround) {
        mAllMetroAround = metroArround;
    }
}
