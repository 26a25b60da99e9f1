/*
 * Wraps one string that is set at construction and sent as content; there is no setter.
 */
package cn.galvoro.zua.body;

import com.google.gson.annotations.SerializedName;

/**
 * Request body appealing against bad comments.
 */
public class AppealBody {

    @SerializedName("content")
    private String mContent;

    public AppealBody(String content) {
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }
}
