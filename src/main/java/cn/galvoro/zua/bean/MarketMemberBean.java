/*
 * Read-only holder of three fields that Gson fills from avatar, nickName and income.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One member of a marketing campaign (MarketDetailWrapperBean's "result"): avatar URL, nick name
 * and income in yuan.
 */
public class MarketMemberBean {

    @SerializedName("avatar")
    private String mAvatar;
    @SerializedName("nickName")
    private String mNickName;
    /**
     * A double, so a missing key reads as 0.0. No rounding or formatting is done here.
     */
    @SerializedName("income")
    private double mIncome;

    public String getAvatar() {
        return mAvatar;
    }

    public String getNickName() {
        return mNickName;
    }

    public double getIncome() {
        return mIncome;
    }
}
