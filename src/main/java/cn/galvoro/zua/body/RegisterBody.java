/*
 * Carries a registration request, built once by the constructor. The referrer may be null, and
 * under Gson's default settings a null field is left out of the JSON.
 */
package cn.galvoro.zua.body;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of register: mobile, MD5 password, SMS code and an optional referrer.
 */
public class RegisterBody {

    @SerializedName("username")
    private String mUsername;
    @SerializedName("password")
    private String mPassword;
    @SerializedName("code")
    private String mCode;
    @SerializedName("referrer")
    private String mReferrer;

    /**
     * Arguments come in the order username, password, code, referrer, the same as the field order.
     */
    public RegisterBody(String username, String password, String code, String referrer) {
        mUsername = username;
        mPassword = password;
        mCode = code;
        mReferrer = referrer;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getCode() {
        return mCode;
    }

    public String getReferrer() {
        return mReferrer;
    }
}
