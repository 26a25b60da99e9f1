/*
 * Holds three string fields that Gson fills from type, value and roleType. All are kept as text,
 * so callers compare them as strings rather than numbers.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Extras of a JPush notification, parsed by JPushMReceiver: type "1" listing / "2" demand
 * message, value the order id, roleType the receiver's role ("1"–"3").
 */
public class InformBean {

    @SerializedName("type")
    private String mType;
    /**
     * Null when the key is absent from the extras.
     */
    @SerializedName("value")
    private String mValue;
    @SerializedName("roleType")
    private String mRoleType;

    public String getType() {
        return mType;
    }

    public String getValue() {
        return mValue;
    }

    public String getRoleType() {
        return mRoleType;
    }
}
