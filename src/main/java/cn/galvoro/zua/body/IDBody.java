/*
 * Wraps a single id string for requests that act on one record; Gson sends it under the key id.
 */
package cn.galvoro.zua.body;

import com.google.gson.annotations.SerializedName;

/**
 * Request body holding one id, as text (follow, cancel follow, confirm looking, delete scheme).
 */
public class IDBody {

    @SerializedName("id")
    private String mId;

    public IDBody(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }
}
