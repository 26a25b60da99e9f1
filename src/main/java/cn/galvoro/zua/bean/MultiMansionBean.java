/*
 * Serves as one list item type that can stand for either a residential compound or an apartment,
 * with ITEM_MANSION and ITEM_APARTMENT as its two item kinds, and inherits from MultiItemBean.
 * Gson fills compound fields (name, region, unit price, apartment count) and apartment fields
 * (name, renovation, total price, total area) from the same JSON shape. Any field a record does
 * not carry keeps its Java default: 0, 0.0 or null. Two transient flags hold local view state for
 * expanding an item and selecting it.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 不同自定义Item
 */
public class MultiMansionBean extends MultiItemBean {
    /**
     * 小区
     **/
    public static final int ITEM_MANSION    = 0x0001;
    /**
     * 户型
     **/
    public static final int ITEM_APARTMENT  = 0x0002;

    /**
     * apartmentCount : 1
     * mansionName : 阿萨德
     * unitPrice : 2000.0
     * mansionRegion : 阿萨德-阿萨德-阿萨德
     * apartmentName :
     * banner :
     * id : 0
     * renovation :
     * totalPrice : 0.0
     * totalArea : 0.0
     */

    @SerializedName("apartmentCount")
    private int    mApartmentCount;

    @SerializedName("mansionName")
    private String mMansionName;

    @SerializedName("unitPrice")
    private double mUnitPrice;

    @SerializedName("mansionRegion")
    private String mMansionRegion;

    @SerializedName("apartmentName")
    private String mApartmentName;

    @SerializedName("banner")
    private String mBanner;

    /**
     * Filled from "id". mansionId below comes from a separate key, so an item can carry both
     * values at once.
     */
    @SerializedName("id")
    private int    mId;

    @SerializedName("renovation")
    private String mRenovation;

    @SerializedName("mansionId")
    private int mMansionId;

    @SerializedName("totalPrice")
    private double mTotalPrice;

    @SerializedName("totalArea")
    private double mTotalArea;
    /**
     * 隐藏,展开/隐藏户型
     */
    private transient boolean mShow;
    /**
     * 选中
     */
    private transient boolean mSelect;

    public int getMansionId() {
        return mMansionId;
    }

    public void setMansionId(int mMansionId) {
        this.mMansionId = mMansionId;
    }

    public int getApartmentCount() {
        return mApartmentCount;
    }

    public void setApartmentCount(int mApartmentCount) {
        this.mApartmentCount = mApartmentCount;
    }

    public String getMansionName() {
        return mMansionName;
    }

    public void setMansionName(String mMansionName) {
        this.mMansionName = mMansionName;
    }

    public String getMansionRegion() {
        return mMansionRegion;
    }

    public void setMansionRegion(String mMansionRegion) {
        this.mMansionRegion = mMansionRegion;
    }

    /**
     * Unit price and total price are independent parsed values. Nothing here computes one from the
     * other or from the area.
     */
    public double getUnitPrice() {
        return mUnitPrice;
    }

    public void setUnitPrice(double mUnitPrice) {
        this.mUnitPrice = mUnitPrice;
    }

    public String getApartmentName() {
        return mApartmentName;
    }

    public void setApartmentName(String mApartmentName) {
        this.mApartmentName = mApartmentName;
    }

    public String getBanner() {
        return mBanner;
    }

    public void setBanner(String mBanner) {
        this.mBanner = mBanner;
    }

    public int getId() {
        return mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public String getRenovation() {
        return mRenovation;
    }

    public void setRenovation(String mRenovation) {
        this.mRenovation = mRenovation;
    }

    /**
     * Both this flag and mSelect are transient, so Gson ignores them. Every parsed item starts
     * collapsed and unselected until a caller sets them.
     */
    public boolean isShow() {
        return mShow;
    }

    public void setShow(boolean mShow) {
        this.mShow = mShow;
    }

    /**
     * setSelect changes only this item; nothing here clears the selection on other items.
     */
    public boolean isSelect() {
        return mSelect;
    }

    public void setSelect(boolean mSelect) {
        this.mSelect = mSelect;
    }


    public double getTotalArea() {
        return mTotalArea;
    }

    public void setTotalArea(double mTotalArea) {
        this.mTotalArea = mTotalArea;
    }

    public double getTotalPrice() {
        return mTotalPrice;
    }

    public void setTotalPrice(double mTotalPrice) {
        this.mTotalPrice = mTotalPrice;
    }
}
