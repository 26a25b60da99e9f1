/*
 * Unwraps the JSON key "region" into a list of RegionBean, which is null when the key is missing.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 地区被包裹的类
 */
public class RegionWrapperBean {

    @SerializedName("region")
    private List<RegionBean> mAllRegions;

    public List<RegionBean> getAllRegions() {
        return mAllRegions;
    }

    public void setAllRegions(List<RegionBean> mAllRegions) {
        this.mAllRegions = mAllRegions;
    }
}
