/*
 * Wraps one concern id, filled from the JSON key concernId through Gson; it reads 0 until set.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

public class ConcernBean {
    @SerializedName("concernId")
    private int mConcernId;

    public int getConcernId() {
        return mConcernId;
    }

    public void setConcernId(int concernId) {
        mConcernId = concernId;
    }

}
