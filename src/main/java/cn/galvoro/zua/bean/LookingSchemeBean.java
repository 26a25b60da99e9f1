/*
 * Holds one record with a mansion name, a creation time kept as the raw JSON string and an integer
 * id, filled by Gson from the keys "mansionName", "createTime" and "id". It has only getters and
 * setters and, unlike the Parcelable beans beside it, no Parcel support.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

public class LookingSchemeBean {

    @SerializedName("mansionName")
    private String mMansionName;

    @SerializedName("createTime")
    private String mCreateTime;

    @SerializedName("id")
    private int mId;

    public String getMansionName() {
        return mMansionName;
    }

    public void setMansionName(String mansionName) {
        mMansionName = mansionName;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }
}
