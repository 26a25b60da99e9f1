/*
 * Read-only profile holder that Gson fills with five strings and one int count.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Data of getUserInfo and notifyUserInfo: the profile shown on the user info screen, the bound
 * telephone and the unread system message count.
 */
public class UserInfoBean {

    @SerializedName("avatar")
    private String mAvatar;
    @SerializedName("nickName")
    private String mNickName;
    /**
     * "phone" and "telephone" are separate keys, and each is kept in its own field.
     */
    @SerializedName("phone")
    private String mPhone;
    /**
     * Empty or not an e-mail address when none is bound.
     */
    @SerializedName("email")
    private String mEmail;
    @SerializedName("telephone")
    private String mTelephone;
    /**
     * Unread system message count.
     */
    @SerializedName("message")
    private int mMessage;

    public String getAvatar() {
        return mAvatar;
    }

    public String getNickName() {
        return mNickName;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getTelephone() {
        return mTelephone;
    }

    public int getMessage() {
        return mMessage;
    }
}
