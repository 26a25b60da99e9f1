package cn.galvoro.zua.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every API answer: result above zero is success, -2 means not logged in.
 */
public class JsonModel<T> {
    @SerializedName("result")
    private int mResult;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("data")
    private T mData;

    public int getResult() {
        return mResult;
    }

    public String getMsg() {
        return mMsg;
    }

    public T getData() {
        return mData;
    }
}
