/*
 * Holds the captcha string and the message that Gson reads from the keys emailCaptcha and message,
 * with plain accessors around them.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

public class EmailCaptchaBean {

    /**
     * emailCaptcha : 742953
     * message : null
     */

    @SerializedName("emailCaptcha")
    private String mCaptcha;
    /**
     * Gson leaves this null when the JSON value is null or the key is absent.
     */
    @SerializedName("message")
    private String mMessage;

    public String getCaptcha() {
        return mCaptcha;
    }

    public void setCaptcha(String captcha) {
        mCaptcha = captcha;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }
}
