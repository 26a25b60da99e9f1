/*
 * Carries a landlord's listing request: the contact, the county and street ids, the building name,
 * and the area, rent and remark as typed. The constructor fixes every value and Gson writes them
 * under the keys in @SerializedName. It has the FindHouseBody shape plus buildingName.
 */
package cn.galvoro.zua.body;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of a landlord's delegation (addOwnerDelegate). Area and rent are the texts typed in.
 */
public class OwnerDelegateBody {

    @SerializedName("name")
    private String mName;
    @SerializedName("mobile")
    private String mMobile;
    @SerializedName("countyId")
    private String mCountyId;
    @SerializedName("streetId")
    private String mStreetId;
    @SerializedName("buildingName")
    private String mBuildingName;
    @SerializedName("area")
    private String mArea;
    @SerializedName("monthlyRent")
    private String mMonthlyRent;
    @SerializedName("remark")
    private String mRemark;

    /**
     * Takes eight strings in JSON key order. buildingName sits between streetId and area, so a
     * call copied from FindHouseBody needs the extra argument placed there.
     */
    public OwnerDelegateBody(String name, String mobile, String countyId, String streetId, String buildingName, String area, String monthlyRent, String remark) {
        mName = name;
        mMobile = mobile;
        mCountyId = countyId;
        mStreetId = streetId;
        mBuildingName = buildingName;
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

    public String getBuildingName() {
        return mBuildingName;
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
