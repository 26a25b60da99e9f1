/*
 * Carries one audit decision on a contract, with all three values fixed by the constructor in the
 * order contractId, status, remark. The status travels as a JSON string, not a number, so whatever
 * code the caller holds must be turned into text first.
 */
package cn.galvoro.zua.body;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the contract audit: the contract, the audit status and a remark.
 */
public class SigningCheckBody {

    @SerializedName("contractId")
    private String mContractId;
    @SerializedName("status")
    private String mStatus;
    @SerializedName("remark")
    private String mRemark;

    public SigningCheckBody(String contractId, String status, String remark) {
        mContractId = contractId;
        mStatus = status;
        mRemark = remark;
    }

    public String getContractId() {
        return mContractId;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getRemark() {
        return mRemark;
    }
}
