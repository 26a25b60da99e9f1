/*
 * Carries a viewing booking in one of two shapes, chosen by constructor, so which fields are set
 * tells the server which kind of booking it is. Both shapes share the apply type, time, pay type
 * and money; only the counselor shape takes a remark. There are no setters, so a booking cannot
 * switch shapes after it is built.
 */
package cn.galvoro.zua.body;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of applyOrder, a viewing booking. Two shapes: with a counselor (counselor id and
 * the wanted region) or for one house (mansion and apartment ids, tenant name and mobile). Fields
 * of the other shape stay null and Gson leaves them out.
 */
public class SubscribeBody {

    @SerializedName("consultantId")
    private String mConsultantId;
    @SerializedName("countyId")
    private String mCountyId;
    @SerializedName("streetId")
    private String mStreetId;
    @SerializedName("areaId")
    private String mAreaId;

    @SerializedName("mansionId")
    private String mMansionId;
    @SerializedName("apartmentId")
    private String mApartmentId;
    @SerializedName("name")
    private String mName;
    @SerializedName("mobile")
    private String mMobile;

    /**
     * "1" free, "2" paid.
     */
    @SerializedName("applyType")
    private String mApplyType;
    /**
     * Sent as the caller's text; this class does not parse it or check its format.
     */
    @SerializedName("applyTime")
    private String mApplyTime;
    /**
     * "0" none, "1" Alipay, "2" WeChat pay.
     */
    @SerializedName("payType")
    private String mPayType;
    /**
     * The amount as text, passed on unchecked; nothing here ties it to applyType or payType.
     */
    @SerializedName("applyMoney")
    private String mApplyMoney;
    @SerializedName("remark")
    private String mRemark;

    /**
     * Booking with a counselor.
     */
    public SubscribeBody(String consultantId, String countyId, String streetId, String areaId, String applyType,
                         String applyTime, String payType, String applyMoney, String remark) {
        // Counselor shape: sets the counselor and the three region ids plus the shared booking
        // fields and the remark. Mansion, apartment, name and mobile are left null.
        mConsultantId = consultantId;
        mCountyId = countyId;
        mStreetId = streetId;
        mAreaId = areaId;
        mApplyType = applyType;
        mApplyTime = applyTime;
        mPayType = payType;
        mApplyMoney = applyMoney;
        mRemark = remark;
    }

    /**
     * Booking of one house.
     */
    public SubscribeBody(String mansionId, String apartmentId, String name, String mobile, String applyType,
                         String applyTime, String payType, String applyMoney) {
        // House shape: sets the mansion and apartment ids and the tenant's name and mobile, plus
        // the shared booking fields. The counselor, the region ids and the remark stay null, since
        // this constructor takes no remark.
        mMansionId = mansionId;
        mApartmentId = apartmentId;
        mName = name;
        mMobile = mobile;
        mApplyType = applyType;
        mApplyTime = applyTime;
        mPayType = payType;
        mApplyMoney = applyMoney;
    }

    public String getConsultantId() {
        return mConsultantId;
    }

    public String getCountyId() {
        return mCountyId;
    }

    public String getStreetId() {
        return mStreetId;
    }

    public String getAreaId() {
        return mAreaId;
    }

    public String getMansionId() {
        return mMansionId;
    }

    public String getApartmentId() {
        return mApartmentId;
    }

    public String getName() {
        return mName;
    }

    public String getMobile() {
        return mMobile;
    }

    public String getApplyType() {
        return mApplyType;
    }

    public String getApplyTime() {
        return mApplyTime;
    }

    public String getPayType() {
        return mPayType;
    }

    public String getApplyMoney() {
        return mApplyMoney;
    }

    public String getRemark() {
        return mRemark;
    }

    @Override
    public String toString() {
        // Lists every field of both shapes and prints null for those the chosen constructor left
        // unset; for example, a house booking shows consultantId='null'. The tenant's name and
        // mobile appear in the output.
        return "SubscribeBody{" +
                "consultantId='" + mConsultantId + '\'' +
                ", countyId='" + mCountyId + '\'' +
                ", streetId='" + mStreetId + '\'' +
                ", areaId='" + mAreaId + '\'' +
                ", mansionId='" + mMansionId + '\'' +
                ", apartmentId='" + mApartmentId + '\'' +
                ", name='" + mName + '\'' +
                ", mobile='" + mMobile + '\'' +
                ", applyType='" + mApplyType + '\'' +
                ", applyTime='" + mApplyTime + '\'' +
                ", payType='" + mPayType + '\'' +
                ", applyMoney='" + mApplyMoney + '\'' +
                ", remark='" + mRemark + '\'' +
                '}';
    }
}
