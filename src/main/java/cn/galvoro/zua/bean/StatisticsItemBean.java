/*
 * Describes one row in a statistics list: the mansion name, unit number and creation time as text,
 * with the unit price and total area as doubles.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

public class StatisticsItemBean {

    @SerializedName("mansionName")
    private String mMansionName;
    @SerializedName("unitNumber")
    private String mUnitNumber;
    /**
     * A double stays 0.0 when its key is missing, so a zero price or area may mean the data was
     * absent rather than a real zero.
     */
    @SerializedName("unitPrice")
    private double mUnitPrice;
    @SerializedName("totalArea")
    private double mTotalArea;
    /**
     * Kept as the server's text and not parsed into a date here.
     */
    @SerializedName("createTime")
    private String mCreateTime;

    public double getTotalArea() {
        return mTotalArea;
    }

    public void setTotalArea(double totalArea) {
        this.mTotalArea = totalArea;
    }

    public double getUnitPrice() {
        return mUnitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.mUnitPrice = unitPrice;
    }

    public String getMansionName() {
        return mMansionName;
    }

    public void setMansionName(String mansionName) {
        this.mMansionName = mansionName;
    }

    public String getUnitNumber() {
        return mUnitNumber;
    }

    public void setUnitNumber(String unitNumber) {
        this.mUnitNumber = unitNumber;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String createTime) {
        this.mCreateTime = createTime;
    }
}
