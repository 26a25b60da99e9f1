/*
 * Holds one apartment entry of a marketing listing as Gson fills it from JSON: area, price, entry
 * id, renovation text, unit number, status and apartment id. Callers read the values through the
 * getters and compare getStatus() with the constants in the nested Status class.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

public class MarketApartmentBean {


    /**
     * totalArea : 43.0
     * price : 200.0
     * id : 21
     * renovation : 毛坯
     * unitNumber : 1栋401
     * stauts : 5，营销中      10，已完成
     */

    @SerializedName("totalArea")
    private double mTotalArea;     //总面积
    @SerializedName("price")
    private double mPrice;         //价格
    @SerializedName("id")
    private int         mId;            //营销id
    @SerializedName("renovation")
    private String      mRenovation;    //装修
    @SerializedName("unitNumber")
    private String      mUnitNumber;    //房间号
    /**
     * Filled from the JSON key spelled "stauts". If the annotation named any other key, the status
     * would stay at its default 0, which matches neither Status constant.
     */
    @SerializedName("stauts")
    private int         mStatus;        //状态
    @SerializedName("apartmentId")
    private int         mApartmentId;   //户型id

    public double getTotalArea() {
        return mTotalArea;
    }

    public void setTotalArea(double mTotalArea) {
        this.mTotalArea = mTotalArea;
    }

    public double getPrice() {
        return mPrice;
    }

    public void setPrice(double mPrice) {
        this.mPrice = mPrice;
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

    public String getUnitNumber() {
        return mUnitNumber;
    }

    public void setUnitNumber(String mUnitNumber) {
        this.mUnitNumber = mUnitNumber;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public int getApartmentId() {
        return mApartmentId;
    }

    public void setApartmentId(int mApartmentId) {
        this.mApartmentId = mApartmentId;
    }

    /**
     * Codes to compare with getStatus(): 5 means the entry is still being marketed and 10 means it
     * has finished. Any other value, such as 0 when the key is missing, matches neither constant.
     */
    public static class Status {
        /**
         * 营销中
         */
        public static final int STATUS_MARKETING = 5;
        /**
         * 营销结束
         */
        public static final int STATUS_FINISH    = 10;
    }
}
