/*
 * Immutable body with the order id and text as strings and the rate as an int, all set by the
 * constructor.
 */
package cn.galvoro.zua.body;

import com.google.gson.annotations.SerializedName;

/**
 * Request body evaluating an order: the text and a star rate.
 */
public class EvaluateBody {

    @SerializedName("orderId")
    private String mOrderId;
    @SerializedName("content")
    private String mContent;
    @SerializedName("rate")
    private int mRate;

    /**
     * There is no range check on rate; whatever int is passed gets sent as it is.
     */
    public EvaluateBody(String orderId, String content, int rate) {
        mOrderId = orderId;
        mContent = content;
        mRate = rate;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getContent() {
        return mContent;
    }

    public int getRate() {
        return mRate;
    }
}
