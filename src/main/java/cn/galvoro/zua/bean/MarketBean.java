/*
 * Groups a residential compound's marketing data: its name, the counts of finished and in-progress
 * entries, and its list of MarketApartmentBean entries. Gson fills the serialized fields. The show
 * flag is local state for whether details are displayed.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MarketBean {
    @SerializedName("mansionName")
    private String mMansionName;    //小区名
    @SerializedName("finishCount")
    private int mFinishCount;     //已完成数量
    @SerializedName("extensionCount")
    private int mExtensionCount;  //营销中的数量
    /**
     * Null when the JSON has no "apartments" key, so check it before iterating.
     */
    @SerializedName("apartments")
    private List<MarketApartmentBean> mAllApartments;  //所有户型

    /**
     * Transient, so Gson neither reads nor writes it, and every freshly parsed instance starts
     * with false.
     */
    private transient boolean mShow;       //是否显示详细

    public String getMansionName() {
        return mMansionName;
    }

    public void setMansionName(String mMansionName) {
        this.mMansionName = mMansionName;
    }

    public int getFinishCount() {
        return mFinishCount;
    }

    public void setFinishCount(int mFinishCount) {
        this.mFinishCount = mFinishCount;
    }

    public int getExtensionCount() {
        return mExtensionCount;
    }

    public void setExtensionCount(int mExtensionCount) {
        this.mExtensionCount = mExtensionCount;
    }

    public List<MarketApartmentBean> getAllApartments() {
        return mAllApartments;
    }

    public void setAllApartments(List<MarketApartmentBean> mAllApartments) {
        this.mAllApartments = mAllApartments;
    }

    public boolean isShow() {
        return mShow;
    }

    public void setShow(boolean mShow) {
        this.mShow = mShow;
    }

    @Override
    public String toString() {
        // Debug text only. MarketApartmentBean does not override toString, so the list's entries
        // print as class name and hash rather than as field values.
        return "MarketBean{" +
                "mMansionName='" + mMansionName + '\'' +
                ", mFinishCount=" + mFinishCount +
                ", mExtensionCount=" + mExtensionCount +
                ", mAllApartments=" + mAllApartments +
                ", mShow=" + mShow +
                '}';
    }
}
