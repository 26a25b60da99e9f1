package cn.galvoro.zua.body;

import com.google.gson.annotations.SerializedName;

/**
 * Request body applying for a marketing campaign (addExtension). Names follow the presenter's
 * parameters; MarketingApplyActivity passes the apartment id, the amount and the pay type.
 */
public class ExtensionBody {

    @SerializedName("realName")
    private String mRealName;
    @SerializedName("phone")
    private String mPhone;
    @SerializedName("activityId")
    private String mActivityId;

    public ExtensionBody(String realName, String phone, String activityId) {
        mRealName = realName;
        mPhone = phone;
        mActivityId = activityId;
    }

    public String getRealName() {
        return mRealName;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getActivityId() {
        return mActivityId;
    }
}
