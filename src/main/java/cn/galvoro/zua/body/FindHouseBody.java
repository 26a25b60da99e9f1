/*
 * Carries a tenant's house-finding request to the server. The constructor fixes all seven values
 * at once and Gson writes each field under its @SerializedName key, so the Java field names never
 * reach the wire. There are no setters, so changing a value means building a new instance.
 */
package cn.galvoro.zua.body;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of "help me find a house" (findHome). Area and rent are the texts typed in.
 */
public class FindHouseBody {

    @SerializedName("name")
    private String mName;
    @SerializedName("mobile")
    private String mMobile;
    @SerializedName("countyId")
    private String mCountyId;
    @SerializedName("streetId")
    private String mStreetId;
    @SerializedName("area")
    private String mArea;
    @SerializedName("monthlyRent")
    private String mMonthlyRent;
    @SerializedName("remark")
    private String mRemark;

    /**
     * Arguments go one to one into the fields, in the same order as the JSON keys above. County
     * and street are ids, while area and rent stay as the user's text.
     */
    public FindHouseBody(String name, String mobile, String countyId, String streetId, String area, String monthlyRent, String remark) {
        mName = name;
        mMobile = mobile;
        mCountyId = countyId;
        mStreetId = streetId;
        mArea = area;
        mMonthlyRent = monthlyRent;
        mRemark = remark;
    }

    public String getName() {
        return mName;
    }

    public String getMobile() {
        return mMobile;
    }

    public String getCountyId() {
        return mCountyId;
    }

    public String getStreetId() {
        return mStreetId;
    }

    public String getArea() {
        return mArea;
    }

    public String getMonthlyRent() {
        return mMonthlyRent;
    }

    public String getRemark() {
        return mRemark;
    }
}
