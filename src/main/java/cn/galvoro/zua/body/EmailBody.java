/*
 * Immutable body holding one address string, set at construction and serialized under "email".
 */
package cn.galvoro.zua.body;

import com.google.gson.annotations.SerializedName;

/**
 * Request body asking for an e-mail captcha.
 */
public class EmailBody {

    @SerializedName("email")
    private String mEmail;

    public EmailBody(String email) {
        mEmail = email;
    }

    public String getEmail() {
        return mEmail;
    }
}
