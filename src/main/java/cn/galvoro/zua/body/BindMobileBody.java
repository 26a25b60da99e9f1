/*
 * An immutable pair of strings, set by the constructor and serialized under mobile and code.
 */
package cn.galvoro.zua.body;

import com.google.gson.annotations.SerializedName;

/**
 * Request body binding a mobile to a third-party account, with its SMS code.
 */
public class BindMobileBody {

    @SerializedName("mobile")
    private String mMobile;
    @SerializedName("code")
    private String mCode;

    /**
     * Both arguments are strings, so their order decides which one becomes the code.
     */
    public BindMobileBody(String mobile, String code) {
        mMobile = mobile;
        mCode = code;
    }

    public String getMobile() {
        return mMobile;
    }

    public String getCode() {
        return mCode;
    }
}
