/*
 * Describes one compound owned by the user: id, name, apartment count, region and a nested
 * ApartmentsBean list, all filled by Gson. Two transient flags add local view state: one for
 * whether the compound's whole list is shown and one for whether the entry itself is expanded.
 * Gson never reads or writes these flags.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OwnerMansionBean {
    /**
     * mansionId : 16
     * mansionName : 腾龙大厦
     * apartmentCount : 1
     * mansionRegion : 深圳市/罗湖区/龙岗区
     */

    @SerializedName("mansionId")
    private int mMansionId;
    @SerializedName("mansionName")
    private String mMansionName;
    /**
     * A separate parsed value, not computed from the size of the apartments list, so the two can
     * differ.
     */
    @SerializedName("apartmentCount")
    private int    mApartmentCount;
    @SerializedName("mansionRegion")
    private String mMansionRegion;
    /**
     * Null when the "apartments" key is missing, so check it before iterating.
     */
    @SerializedName("apartments")
    private List<ApartmentsBean> mAllApartments;

    private transient boolean mShow;     //是否展开,当前文件夹里面所有列表

    private transient boolean mExpand;    //可点击,是否展开该条目

    public int getMansionId() {
        return mMansionId;
    }

    public void setMansionId(int mMansionId) {
        this.mMansionId = mMansionId;
    }

    public String getMansionName() {
        return mMansionName;
    }

    public void setMansionName(String mMansionName) {
        this.mMansionName = mMansionName;
    }

    public int getApartmentCount() {
        return mApartmentCount;
    }

    public void setApartmentCount(int mApartmentCount) {
        this.mApartmentCount = mApartmentCount;
    }

    public String getMansionRegion() {
        return mMansionRegion;
    }

    public void setMansionRegion(String mMansionRegion) {
        this.mMansionRegion = mMansionRegion;
    }

    public List<ApartmentsBean> getAllApartments() {
        return mAllApartments;
    }

    public void setAllApartments(List<ApartmentsBean> mAllApartments) {
        this.mAllApartments = mAllApartments;
    }

    public boolean isShow() {
        return mShow;
    }

    public void setShow(boolean mShow) {
        this.mShow = mShow;
    }

    public boolean isExpand() {
        return mExpand;
    }

    public void setExpand(boolean mExpand) {
        this.mExpand = mExpand;
    }

}
