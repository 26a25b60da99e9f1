/*
 * Immutable request body: four strings set once by the constructor and serialized by Gson under
 * platform, openId, nickname and token.
 */
package cn.galvoro.zua.body;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of a third-party login (authorizationLogin). Values are sent in the order the
 * presenter passes them.
 */
public class AuthorizationLoginBody {

    @SerializedName("platform")
    private String mPlatform;
    @SerializedName("openId")
    private String mOpenId;
    @SerializedName("nickname")
    private String mNickname;
    @SerializedName("token")
    private String mToken;

    /**
     * All four parameters are strings, so swapping two arguments still compiles but sends the
     * wrong values under the wrong keys.
     */
    public AuthorizationLoginBody(String platform, String openId, String nickname, String token) {
        mPlatform = platform;
        mOpenId = openId;
        mNickname = nickname;
        mToken = token;
    }

    public String getPlatform() {
        return mPlatform;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public String getNickname() {
        return mNickname;
    }

    public String getToken() {
        return mToken;
    }
}
