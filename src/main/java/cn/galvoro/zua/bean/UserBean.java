/*
 * Holds the logged-in user's fields, filled by Gson from the keys in each @SerializedName. Only
 * the nickname and header image have setters, so those two can change in memory after login while
 * the rest stay as the server sent them.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The logged-in user, the data of login, register, authorizationLogin and bindMobile. ZuaUser
 * keeps it as Gson JSON in ACache "User", so it needs the public no-argument constructor.
 */
public class UserBean {

    /**
     * Numeric id as text; ZuaUser compares it through MathUtils.parseInt.
     */
    @SerializedName("userId")
    private String mUserId;
    /**
     * "1" tenant, "2" counselor, "3" landlord, "4" operation.
     */
    @SerializedName("roleType")
    private String mRoleType;
    @SerializedName("hxUsername")
    private String mHxUsername;
    @SerializedName("hxPassword")
    private String mHxPassword;
    /**
     * The mobile number the user logs in with.
     */
    @SerializedName("username")
    private String mUsername;
    @SerializedName("nickname")
    private String mNickname;
    @SerializedName("headerImg")
    private String mHeaderImg;
    /**
     * 0 means no mobile is bound yet (third-party login), so BindMobileActivity must follow.
     */
    @SerializedName("status")
    private int mStatus;

    public UserBean() {
    }

    /**
     * Null if the reply lacks userId.
     */
    public String getUserId() {
        return mUserId;
    }

    public String getRoleType() {
        return mRoleType;
    }

    public String getHxUsername() {
        return mHxUsername;
    }

    public String getHxPassword() {
        return mHxPassword;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getNickname() {
        return mNickname;
    }

    /**
     * Changes only this object in memory; nothing here persists the new value.
     */
    public void setNickname(String nickname) {
        mNickname = nickname;
    }

    public String getHeaderImg() {
        return mHeaderImg;
    }

    /**
     * Same rule as setNickname: only this instance changes, and nothing here stores it.
     */
    public void setHeaderImg(String headerImg) {
        mHeaderImg = headerImg;
    }

    /**
     * 0 is also what Gson leaves when "status" is missing, so an absent key reads the same as no
     * bound mobile.
     */
    public int getStatus() {
        return mStatus;
    }
}
