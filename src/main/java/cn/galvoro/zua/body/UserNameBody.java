/*
 * Wraps the mobile number for a code request. Gson sends it under the key username, the same key
 * LoginBody and RegisterBody use.
 */
package cn.galvoro.zua.body;

import com.google.gson.annotations.SerializedName;

/**
 * Request body asking for an SMS code (register, bind or forgotten password) for a mobile.
 */
public class UserNameBody {

    @SerializedName("username")
    private String mUsername;

    public UserNameBody(String username) {
        mUsername = username;
    }

    public String getUsername() {
        return mUsername;
    }
}
