/*
 * Read-only row of three string fields, filled by Gson from name, time and integralDetail.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the consultant's integral history: what it was for, when, and the change as text.
 */
public class IntegralBean {

    @SerializedName("name")
    private String mName;
    /**
     * Kept as the server's text; no date parsing happens here, so its format is whatever was sent.
     */
    @SerializedName("time")
    private String mTime;
    /**
     * The change as preformatted text, e.g. "+10".
     */
    @SerializedName("integralDetail")
    private String mIntegralDetail;

    public String getName() {
        return mName;
    }

    public String getTime() {
        return mTime;
    }

    public String getIntegralDetail() {
        return mIntegralDetail;
    }
}
