/*
 * Holds the reply data of an order request. Gson fills it from the JSON keys named in each
 * @SerializedName, and there are getters but no setters, so values come only from deserialization.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Data of the applyOrder and addExtension replies: the signed order string for Alipay, or the
 * prepay fields for WeChat pay. Fields of the other payment way stay null.
 */
public class ApplyOrderResponseBean {

    /**
     * 支付宝签名后的订单信息
     */
    @SerializedName("orderString")
    private String mOrderString;
    /**
     * 微信预支付交易会话ID
     */
    @SerializedName("prepayId")
    private String mPrepayId;
    /**
     * 微信商户号
     */
    @SerializedName("mchId")
    private String mMchId;
    /**
     * Random string from the WeChat prepay reply, kept exactly as sent.
     */
    @SerializedName("nonceStr")
    private String mNonceStr;
    /**
     * Kept as text, as the server sends it; no number or date parsing happens here.
     */
    @SerializedName("timestamp")
    private String mTimestamp;
    /**
     * Package value for the pay request, returned unchanged by its getter.
     */
    @SerializedName("packageValue")
    private String mPackageValue;
    /**
     * Signature over the prepay fields, passed on as received.
     */
    @SerializedName("sign")
    private String mSign;

    public String getOrderString() {
        return mOrderString;
    }

    public String getPrepayId() {
        return mPrepayId;
    }

    public String getMchId() {
        return mMchId;
    }

    public String getNonceStr() {
        return mNonceStr;
    }

    public String getTimestamp() {
        return mTimestamp;
    }

    public String getPackageValue() {
        return mPackageValue;
    }

    public String getSign() {
        return mSign;
    }
}
