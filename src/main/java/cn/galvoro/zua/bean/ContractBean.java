/*
 * Describes one contract application row, mapped from JSON through Gson SerializedName keys,
 * together with the nested ContractStatus codes. The fields overlap with those of
 * BuildingRecordBean, but here applyTime, orderNumber and userTitle are Strings and several Java
 * names are shortened from their keys.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

public class ContractBean {

    /**
     * These are plain int constants rather than an enum, so any int can be passed where a code is
     * expected and unknown values are not rejected; -1 sits outside the 1 to 5 stage codes.
     */
    public static class ContractStatus {
        public static final int STATUS_ALL = -1; // 全部
        public static final int STATUS_TO_AUDIT = 1; // 待审核
        public static final int STATUS_WAITING_PAYMENT = 2; // 待付款
        public static final int STATUS_WAITING_LOAN = 3; // 待放款
        public static final int STATUS_LENDING_COMPLETE = 4; // 放款完成
        public static final int STATUS_AUDIT_NO_THROUGH = 5; // 审核不通过
    }

    /**
     * Gson fills these fields by the annotated keys, not by the Java names. userAvatar, userName,
     * userPhone and applyTarget land in mAvatar, mName, mPhone and mTarget, so getAvatar, getName,
     * getPhone and getTarget return those keys' values.
     */
    @SerializedName("applyMoney")
    private double mApplyMoney;
    @SerializedName("applyStauts")
    private int mApplyStauts;
    /**
     * applyTime is kept as the raw string from the JSON; nothing in this class parses it into a
     * date.
     */
    @SerializedName("applyTime")
    private String mApplyTime;
    @SerializedName("userAvatar")
    private String mAvatar;
    @SerializedName("contractId")
    private int mContractId;
    @SerializedName("contractStauts")
    private int mContractStauts;
    @SerializedName("id")
    private int mId;
    @SerializedName("mansionAddress")
    private String mMansionAddress;
    @SerializedName("mansionBanner")
    private String mMansionBanner;
    @SerializedName("mansionId")
    private int mMansionId;
    @SerializedName("mansionName")
    private String mMansionName;
    @SerializedName("userName")
    private String mName;
    @SerializedName("orderNumber")
    private String mOrderNumber;
    @SerializedName("userPhone")
    private String mPhone;
    @SerializedName("applyTarget")
    private int mTarget;
    @SerializedName("userId")
    private int mUserId;
    @SerializedName("userTitle")
    private String mUserTitle;

    /**
     * Contract and apply states are stored as raw ints with no check against ContractStatus, so a
     * JSON value outside those codes is kept as is.
     */
    public int getContractStauts() {
        return mContractStauts;
    }

    public void setContractStauts(int contractStauts) {
        mContractStauts = contractStauts;
    }

    public int getContractId() {
        return mContractId;
    }

    public void setContractId(int contractId) {
        mContractId = contractId;
    }

    public int getTarget() {
        return mTarget;
    }

    public void setTarget(int target) {
        mTarget = target;
    }

    public int getApplyStauts() {
        return mApplyStauts;
    }

    public void setApplyStauts(int applyStauts) {
        mApplyStauts = applyStauts;
    }

    public String getApplyTime() {
        return mApplyTime;
    }

    public void setApplyTime(String applyTime) {
        mApplyTime = applyTime;
    }

    public double getApplyMoney() {
        return mApplyMoney;
    }

    public void setApplyMoney(double applyMoney) {
        mApplyMoney = applyMoney;
    }

    public String getOrderNumber() {
        return mOrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        mOrderNumber = orderNumber;
    }

    public int getMansionId() {
        return mMansionId;
    }

    public void setMansionId(int mansionId) {
        mMansionId = mansionId;
    }

    public String getMansionName() {
        return mMansionName;
    }

    public void setMansionName(String mansionName) {
        mMansionName = mansionName;
    }

    public String getMansionBanner() {
        return mMansionBanner;
    }

    public void setMansionBanner(String mansionBanner) {
        mMansionBanner = mansionBanner;
    }

    /**
     * mId comes from the key id and is separate from mContractId and mUserId; when a key has no
     * value, its int field reads 0.
     */
    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public String getUserTitle() {
        return mUserTitle;
    }

    public void setUserTitle(String userTitle) {
        mUserTitle = userTitle;
    }

    public String getMansionAddress() {
        return mMansionAddress;
    }

    public void setMansionAddress(String mansionAddress) {
        mMansionAddress = mansionAddress;
    }

}
