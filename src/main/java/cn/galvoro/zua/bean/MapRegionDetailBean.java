/*
 * Holds one mansion entry from JSON: name, price, thumbnail image, region, id, a minimum and a
 * maximum area, and a list of LabelBean labels. Gson fills it through the @SerializedName keys,
 * and the class only has getters and setters, with no Parcel support and no derived values.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MapRegionDetailBean {

    @SerializedName("mansionName")
    private String mMansionName;

    @SerializedName("price")
    private double mPrice;

    /**
     * Filled from the JSON key "bannerThumbnail".
     */
    @SerializedName("bannerThumbnail")
    private String mThumb;

    @SerializedName("region")
    private String mRegion;

    @SerializedName("id")
    private int mId;

    /**
     * The minimum and maximum areas are stored as sent; nothing here checks that the minimum is
     * not larger than the maximum.
     */
    @SerializedName("minArea")
    private double mMinArea;

    @SerializedName("maxArea")
    private double mMaxArea;

    /**
     * Stays null when the JSON has no "labels" key, so callers must check it before iterating.
     */
    @SerializedName("labels")
    private List<LabelBean> mAllLabels;

    public String getMansionName() {
        return mMansionName;
    }

    public void setMansionName(String mansionName) {
        mMansionName = mansionName;
    }

    public double getPrice() {
        return mPrice;
    }

    public void setPrice(double price) {
        mPrice = price;
    }

    public String getThumb() {
        return mThumb;
    }

    public void setThumb(String thumb) {
        mThumb = thumb;
    }

    public String getRegion() {
        return mRegion;
    }

    public void setRegion(String region) {
        mRegion = region;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public double getMinArea() {
        return mMinArea;
    }

    public void setMinArea(double minArea) {
        mMinArea = minArea;
    }

    public double getMaxArea() {
        return mMaxArea;
    }

    public void setMaxArea(double maxArea) {
        mMaxArea = maxArea;
    }

    public List<LabelBean> getAllLabels() {
        return mAllLabels;
    }

    public void setAllLabels(List<LabelBean> allLabels) {
        mAllLabels = allLabels;
    }
}
