/*
 * Carries a password reset: the account, the code it received, the new password and the account
 * kind, all fixed by the constructor.
 */
package cn.galvoro.zua.body;

import com.google.gson.annotations.SerializedName;

/**
 * Request body resetting a forgotten password. The account is the mobile (type 1) or the e-mail
 * address (type 0) the code was sent to.
 */
public class ModifyPasswordBody {

    @SerializedName("username")
    private String mUsername;
    @SerializedName("password")
    private String mPassword;
    @SerializedName("code")
    private String mCode;
    /**
     * 1 mobile, 0 e-mail.
     */
    @SerializedName("type")
    private int mType;

    /**
     * The parameters come as username, code, password, while the fields list password before code,
     * so callers must pass the code second.
     */
    public ModifyPasswordBody(String username, String code, String password, int type) {
        mUsername = username;
        mPassword = password;
        mCode = code;
        mType = type;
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

    public int getType() {
        return mType;
    }
}
