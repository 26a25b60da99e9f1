/*
 * Holds the login credentials, fixed once by the constructor. Gson sends the mobile under the key
 * username and the already hashed password under password.
 */
package cn.galvoro.zua.body;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of login: the mobile and the MD5 of the password.
 */
public class LoginBody {

    @SerializedName("username")
    private String mUsername;
    /**
     * MD5 of the password, as ZuaLoginActivity hashes it.
     */
    @SerializedName("password")
    private String mPassword;

    public LoginBody(String username, String password) {
        mUsername = username;
        mPassword = password;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getPassword() {
        return mPassword;
    }
}
