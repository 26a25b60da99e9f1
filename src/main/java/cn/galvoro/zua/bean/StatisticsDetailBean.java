/*
 * Holds the summary counters of a statistics screen as Gson reads them: the mansion, consultant,
 * apartment and member counts as ints, the dealNum value as a double and the onlineNum value as a
 * long.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

public class StatisticsDetailBean {

    @SerializedName("mansionNum")
    private int  mMansionCount;
    @SerializedName("consultantNum")
    private int  mConsultantCount;
    @SerializedName("apartmentNum")
    private int mApartmentCount;
    @SerializedName("vipNum")
    private int mMemberCount;
    /**
     * Stored as a double so fractional totals survive; the int fields above would not accept a
     * fractional JSON number.
     */
    @SerializedName("dealNum")
    private double mTurnover;
    /**
     * Held as a long so counts above 2147483647 still fit.
     */
    @SerializedName("onlineNum")
    private long mAppPV;

    public int getMansionCount() {
        return mMansionCount;
    }

    public void setMansionCount(int mansionCount) {
        this.mMansionCount = mansionCount;
    }

    public int getConsultantCount() {
        return mConsultantCount;
    }

    public void setConsultantCount(int consultantCount) {
        this.mConsultantCount = consultantCount;
    }

    public int getApartmentCount() {
        return mApartmentCount;
    }

    public void setApartmentCount(int apartmentCount) {
        this.mApartmentCount = apartmentCount;
    }

    public int getMemberCount() {
        return mMemberCount;
    }

    public void setMemberCount(int memberCount) {
        this.mMemberCount = memberCount;
    }

    public double getTurnover() {
        return mTurnover;
    }

    public void setTurnover(double turnover) {
        this.mTurnover = turnover;
    }

    public long getAppPV() {
        return mAppPV;
    }

    public void setAppPV(long appPV) {
        this.mAppPV = appPV;
    }
}
