/*
 * Each factory starts from the empty private constructor and fills only the part being changed:
 * the e-mail with its code, the avatar file name, or the nickname. A body therefore carries one
 * change per request, and every other field stays null.
 */
package cn.galvoro.zua.body;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of saveUserInfo, changing one part of the profile. Built only through the static
 * factories; the parts not being changed stay null and Gson leaves them out.
 */
public class UserInfoBody {

    @SerializedName("email")
    private String mEmail;
    /**
     * The e-mail captcha, sent with mEmail.
     */
    @SerializedName("code")
    private String mCode;
    /**
     * The uploaded avatar's file name.
     */
    @SerializedName("avatar")
    private String mAvatar;
    @SerializedName("nickName")
    private String mNickName;

    private UserInfoBody() {
    }

    /**
     * E-mail and code are always set together, so the server gets the address along with the
     * captcha that confirms it.
     */
    public static UserInfoBody newInstanceByEmail(String email, String code) {
        UserInfoBody body = new UserInfoBody();
        body.mEmail = email;
        body.mCode = code;
        return body;
    }

    public static UserInfoBody newInstanceByAvatar(String fileName) {
        UserInfoBody body = new UserInfoBody();
        body.mAvatar = fileName;
        return body;
    }

    /**
     * Only the nickname is set; nothing here trims or checks it.
     */
    public static UserInfoBody newInstanceByNick(String nick) {
        UserInfoBody body = new UserInfoBody();
        body.mNickName = nick;
        return body;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getCode() {
        return mCode;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getNickName() {
        return mNickName;
    }
}
