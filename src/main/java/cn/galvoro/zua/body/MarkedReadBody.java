/*
 * Wraps one message id. Unlike IDBody, the id is an int, so Gson writes it as a JSON number.
 */
package cn.galvoro.zua.body;

import com.google.gson.annotations.SerializedName;

/**
 * Request body marking one system message read.
 */
public class MarkedReadBody {

    @SerializedName("messageId")
    private int mMessageId;

    public MarkedReadBody(int messageId) {
        mMessageId = messageId;
    }

    public int getMessageId() {
        return mMessageId;
    }
}
