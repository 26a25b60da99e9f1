/*
 * Immutable body holding one int id, set at construction and serialized under "id".
 */
package cn.galvoro.zua.body;

import com.google.gson.annotations.SerializedName;

/**
 * Request body cancelling the booking with this id.
 */
public class CancelSubscribeBody {

    @SerializedName("id")
    private int mId;

    public CancelSubscribeBody(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }
}
