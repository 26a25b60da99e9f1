/*
 * Carries the marketing detail summary parsed from JSON: the number of people, the accumulated
 * money, the remaining balance, the share count, the start time and a nested page object. The
 * individual members sit two levels down and are reached with getWrapper().getAllMembers(). Either
 * step can return null when its key is absent.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

public class MarketDetailBean {
    /**
     * peopleCount : 3
     * money : 1200.0
     * balance : 1200.0
     * shareCount : 0      //已转赠
     * createTime : 2017-10-26 18:33:24      //开启营销时间
     * page : {"result":[]}
     */

    @SerializedName("peopleCount")
    private int                   mMarketMembers;//营销人数
    /**
     * Read from "money" and exposed as getMarkerAmount(). The balance beside it comes from the
     * separate "balance" key and is not derived from this value.
     */
    @SerializedName("money")
    private double                mMarkerAmount; //累计营销资金
    @SerializedName("balance")
    private double                mMarketBalance;//营销资金余额
    @SerializedName("shareCount")
    private int                   mShareCount; //已转赠
    /**
     * Kept as the raw text the server sends; nothing here parses it into a date type.
     */
    @SerializedName("createTime")
    private String                mCreateTime; //开启营销时间
    @SerializedName("page")
    private MarketDetailWrapperBean mWrapper;    //具体的营销人员 - 被包裹过的

    public int getMarketMembers() {
        return mMarketMembers;
    }

    public void setMarketMembers(int mMarketMembers) {
        this.mMarketMembers = mMarketMembers;
    }

    public double getMarkerAmount() {
        return mMarkerAmount;
    }

    public void setMarkerAmount(double mMarkerAmount) {
        this.mMarkerAmount = mMarkerAmount;
    }

    public double getMarketBalance() {
        return mMarketBalance;
    }

    public void setMarketBalance(double mMarketBalance) {
        this.mMarketBalance = mMarketBalance;
    }


    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String mCreateTime) {
        this.mCreateTime = mCreateTime;
    }

    public int getShareCount() {
        return mShareCount;
    }

    public void setShareCount(int mShareCount) {
        this.mShareCount = mShareCount;
    }

    public MarketDetailWrapperBean getWrapper() {
        return mWrapper;
    }

    public void setWrapper(MarketDetailWrapperBean mWrapper) {
        this.mWrapper = mWrapper;
    }
}
