/*
 * Carries the fields of a lease contract as Gson reads them from JSON: tenant identity and contact
 * details, the mansion and unit, area and prices, lease dates, deposit and increase types, fees,
 * taxes and the consultant's commission. Every field is a String, numeric amounts included, so
 * code that computes with them must parse them first and handle null, empty or malformed text. The
 * class does not implement Parcelable, so it cannot be written to a Parcel or Bundle as is.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

public class SignContractBean {
    @SerializedName("tenantsName")
    private String mTenantsName;
    @SerializedName("tenantsPhone")
    private String mTenantsPhone;
    @SerializedName("tenantsIdCard")
    private String mTenantsIdCard;
    /**
     * Maps the key tenantsAddress, while the Java name speaks of the ID card, so search by the
     * JSON key when tracing this value.
     */
    @SerializedName("tenantsAddress")
    private String mIdCardAddress;
    @SerializedName("mansionName")
    private String mMansionName;
    @SerializedName("unitNumber")
    private String mUnitNumber;
    /**
     * Area, unit price and monthly rent are three independent strings here, and nothing in this
     * class derives one from the others.
     */
    @SerializedName("area")
    private String mArea;
    /**
     * Maps the key monthlyRent, exposed through getTotal and setTotal.
     */
    @SerializedName("monthlyRent")
    private String mTotal;
    @SerializedName("unitPrice")
    private String mUnitPrice;
    /**
     * Start and end times stay as text in whatever format the server sends; parse them before
     * comparing or formatting.
     */
    @SerializedName("startTime")
    private String mStartTime;
    @SerializedName("endTime")
    private String mEndTime;
    @SerializedName("depositType")
    private String mDepositType;
    @SerializedName("deposit")
    private String mDeposit;
    @SerializedName("increasingType")
    private String mIncreasingType;
    /**
     * Maps the key manageFei, exposed as getManagerCost; the annotation value, not the field name,
     * must match the server key.
     */
    @SerializedName("manageFei")
    private String mManagerCost;
    @SerializedName("taxes")
    private String mTaxes;
    @SerializedName("createTime")
    private String mCreateTime;
    /**
     * The commission amount and, under consultantCommissionRatio, its ratio arrive as separate
     * strings, and this class does not derive one from the other.
     */
    @SerializedName("consultantCommission")
    private String mConsultantCommission;
    /**
     * Maps the key tenancy, held apart from startTime and endTime and not computed from them.
     */
    @SerializedName("tenancy")
    private String mTenancy;
    @SerializedName("consultantCommissionRatio")
    private String mConsultantCommissionRatio;
    /**
     * Maps the key platformFee; like every other field here it stays null when the key is absent
     * from the JSON.
     */
    @SerializedName("platformFee")
    private String mPlatformFee;

    public String getTenantsName() {
        return mTenantsName;
    }

    public void setTenantsName(String tenantsName) {
        this.mTenantsName = tenantsName;
    }

    public String getTenantsPhone() {
        return mTenantsPhone;
    }

    public void setTenantsPhone(String tenantsPhone) {
        this.mTenantsPhone = tenantsPhone;
    }

    public String getTenantsIdCard() {
        return mTenantsIdCard;
    }

    public void setTenantsIdCard(String tenantsIdCard) {
        this.mTenantsIdCard = tenantsIdCard;
    }

    public String getIdCardAddress() {
        return mIdCardAddress;
    }

    public void setIdCardAddress(String idCardAddress) {
        this.mIdCardAddress = idCardAddress;
    }

    public String getMansionName() {
        return mMansionName;
    }

    public void setMansionName(String mansionName) {
        this.mMansionName = mansionName;
    }

    public String getUnitNumber() {
        return mUnitNumber;
    }

    public void setUnitNumber(String unitNumber) {
        this.mUnitNumber = unitNumber;
    }

    public String getArea() {
        return mArea;
    }

    public void setArea(String area) {
        this.mArea = area;
    }

    public String getTotal() {
        return mTotal;
    }

    public void setTotal(String total) {
        this.mTotal = total;
    }

    public String getUnitPrice() {
        return mUnitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.mUnitPrice = unitPrice;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public void setStartTime(String startTime) {
        this.mStartTime = startTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public void setEndTime(String endTime) {
        this.mEndTime = endTime;
    }

    public String getDepositType() {
        return mDepositType;
    }

    public void setDepositType(String depositType) {
        this.mDepositType = depositType;
    }

    public String getDeposit() {
        return mDeposit;
    }

    public void setDeposit(String deposit) {
        this.mDeposit = deposit;
    }

    public String getIncreasingType() {
        return mIncreasingType;
    }

    public void setIncreasingType(String increasingType) {
        this.mIncreasingType = increasingType;
    }

    public String getManagerCost() {
        return mManagerCost;
    }

    public void setManagerCost(String managerCost) {
        this.mManagerCost = managerCost;
    }

    public String getTaxes() {
        return mTaxes;
    }

    public void setTaxes(String taxes) {
        this.mTaxes = taxes;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String createTime) {
        this.mCreateTime = createTime;
    }

    public String getConsultantCommission() {
        return mConsultantCommission;
    }

    public void setConsultantCommission(String consultantCommission) {
        this.mConsultantCommission = consultantCommission;
    }

    public String getTenancy() {
        return mTenancy;
    }

    public void setTenancy(String tenancy) {
        this.mTenancy = tenancy;
    }

    public String getPlatformFee() {
        return mPlatformFee;
    }

    public void setPlatformFee(String platformFee) {
        this.mPlatformFee = platformFee;
    }

    public String getConsultantCommissionRatio() {
        return mConsultantCommissionRatio;
    }

    public void setConsultantCommissionRatio(String consultantCommissionRatio) {
        this.mConsultantCommissionRatio = consultantCommissionRatio;
    }
}
