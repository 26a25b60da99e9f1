/*
 * Holds one tier that Gson reads from titleName and integral, plus a display flag that lives only
 * in memory.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One rank tier of the consultant's integral page: the tier name and the integral it starts at.
 */
public class ConsultantTitleBean {

    @SerializedName("titleName")
    private String mTitleName;
    /**
     * An int field, so a missing key reads as 0.
     */
    @SerializedName("integral")
    private int mIntegral;
    /**
     * Set by IntegralRankAdapter while binding, for the tier that holds the consultant's score;
     * transient, so Gson neither reads nor writes it.
     */
    private transient boolean mShowIntegral;

    public String getTitleName() {
        return mTitleName;
    }

    public int getIntegral() {
        return mIntegral;
    }

    public boolean isShowIntegral() {
        return mShowIntegral;
    }

    /**
     * The flag stays set on this instance until it is set again; nothing in this class clears it.
     */
    public void setShowIntegral(boolean showIntegral) {
        mShowIntegral = showIntegral;
    }
}
