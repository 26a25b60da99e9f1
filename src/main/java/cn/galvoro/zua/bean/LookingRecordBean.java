/*
 * Carries one record of a user's application for a mansion: user and mansion details, order
 * number, times, amount, status codes, owner, apartment, chat id and consultant phone. Gson fills
 * it from JSON through the @SerializedName keys, and the Parcelable part lets it travel between
 * Android components. writeToParcel and the Parcel constructor handle the same 23 values in the
 * same order. The nested classes only hold integer status codes.
 */
package cn.galvoro.zua.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LookingRecordBean implements Parcelable {

    @SerializedName("id")
    private int mId;
    @SerializedName("userId")
    private int mUserId;
    @SerializedName("userName")
    private String mUserName;
    @SerializedName("userAvatar")
    private String mUserAvatar;
    @SerializedName("mansionId")
    private int mMansionId;
    @SerializedName("mansionName")
    private String mMansionName;
    @SerializedName("mansionAddress")
    private String mMansionAddress;
    @SerializedName("mansionBanner")
    private String mMansionBanner;
    @SerializedName("orderNumber")
    private String mOrderNumber;
    @SerializedName("createTime")
    private String mCreateTime;
    @SerializedName("applyTime")
    private String mApplyTime;
    @SerializedName("applyMoney")
    private double mApplyMoney;
    /**
     * Gson maps by the annotation, so the Java field can be renamed freely, but the key string
     * "applyStauts" must stay exactly as the JSON sends it; the same holds for "contractStauts"
     * and "detailStauts".
     */
    @SerializedName("applyStauts")
    private int mStatus;
    @SerializedName("userPhone")
    private String mUserPhone;
    @SerializedName("contractStauts")
    private int mContractStauts;

    //租房订单id
    @SerializedName("contractId")
    private int mContractId;

    //订单分配状态
    @SerializedName("applyTarget")
    private int mTarget;

    @SerializedName("detailStauts")
    private int mDetailStatus;

    @SerializedName("seeOwner")
    private boolean mSeeOwner;

    @SerializedName("ownerId")
    private int mOwnerId;

    @SerializedName("apartmentId")
    private int mApartmentId;

    /**
     * Filled from the JSON key "hxUsername"; both the getChatUserId/setChatUserId pair and the
     * getChatTargetId/setChatTargetId pair read and write this one field, so a write through
     * either pair is seen by both.
     */
    @SerializedName("hxUsername")
    private String mChatTargetId;

    @SerializedName("consultantPhone")
    private String mConsultantPhone;

    public boolean isSeeOwner() {
        return mSeeOwner;
    }

    public void setSeeOwner(boolean seeOwner) {
        mSeeOwner = seeOwner;
    }

    public int getOwnerId() {
        return mOwnerId;
    }

    public void setOwnerId(int ownerId) {
        mOwnerId = ownerId;
    }

    /**
     * Integer codes 1 to 3, with no field or method in this class that reads them.
     */
    public static class AllotStatus {
        public static final int ALLOT_COUNSELOR = 1;
        public static final int ALLOT_HOUSE = 2;
        public static final int ALLOT_SUCCESS = 3;
    }

    public static class ContractStatus {
        /**
         * -1 stands apart from the positive codes 1 to 5 listed below.
         */
        public static final int STATUS_ALL = -1;
        //待审核
        public static final int STATUS_TO_AUDIT = 1;
        //待支付
        public static final int STATUS_WAITING_PAYMENT = 2;
        //等待放款
        public static final int STATUS_WAITING_LOAN = 3;
        //放款完成
        public static final int STATUS_LENDING_COMPLETE = 4;
        //审核未通过
        public static final int STATUS_AUDIT_NO_THROUGH = 5;
    }

    public static class LookingStatus {

        /**
         * -1 lies outside the record codes; the other codes run 0 to 4 and then jump to 10 for
         * cancelled.
         */
        public static final int STATUS_ALL = -1;

        //待预约
        public static final int STATUS_ON_SUBSCRIBE = 0;

        //已预约
        public static final int STATUS_SUBSCRIBE_SUCCESS = 1;

        //未看房
        public static final int STATUS_UNLOOKINGS = 2;

        //待评价
        public static final int STATUS_COMMENT = 3;

        //已完成
        public static final int STATUS_COMPLETE = 4;

        //已取消
        public static final int STATUS_CANCEL = 10;
    }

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

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getUserAvatar() {
        return mUserAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        mUserAvatar = userAvatar;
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

    public String getMansionAddress() {
        return mMansionAddress;
    }

    public void setMansionAddress(String mansionAddress) {
        mMansionAddress = mansionAddress;
    }

    public String getMansionBanner() {
        return mMansionBanner;
    }

    public void setMansionBanner(String mansionBanner) {
        mMansionBanner = mansionBanner;
    }

    public String getOrderNumber() {
        return mOrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        mOrderNumber = orderNumber;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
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

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    /**
     * Uses an exact comparison with 0.0: an amount of 0.0 gives true and 0.01 gives false. When
     * the "applyMoney" key is missing, the field keeps its default of 0.0, so the record also
     * counts as free.
     */
    public boolean isFree() {
        return mApplyMoney == 0.0d;
    }

    public String getUserPhone() {
        return mUserPhone;
    }

    public void setUserPhone(String userPhone) {
        mUserPhone = userPhone;
    }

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

    public int getApartmentId() {
        return mApartmentId;
    }

    public void setApartmentId(int apartmentId) {
        mApartmentId = apartmentId;
    }

    /**
     * This is the same field as getChatTargetId, under another name.
     */
    public String getChatUserId() {
        return mChatTargetId;
    }

    public void setChatUserId(String chatUserId) {
        mChatTargetId = chatUserId;
    }

    public String getChatTargetId() {
        return mChatTargetId;
    }

    public void setChatTargetId(String chatTargetId) {
        mChatTargetId = chatTargetId;
    }

    public String getConsultantPhone() {
        return mConsultantPhone;
    }

    public void setConsultantPhone(String consultantPhone) {
        mConsultantPhone = consultantPhone;
    }

    public int getDetailStatus() {
        return mDetailStatus;
    }

    public void setDetailStatus(int detailStatus) {
        mDetailStatus = detailStatus;
    }

    /**
     * The order of these writes is the contract with the Parcel constructor below; a new field
     * must be added at the same position in both, or every later value is read into the wrong
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mId);
        dest.writeInt(this.mUserId);
        dest.writeString(this.mUserName);
        dest.writeString(this.mUserAvatar);
        dest.writeInt(this.mMansionId);
        dest.writeString(this.mMansionName);
        dest.writeString(this.mMansionAddress);
        dest.writeString(this.mMansionBanner);
        dest.writeString(this.mOrderNumber);
        dest.writeString(this.mCreateTime);
        dest.writeString(this.mApplyTime);
        // A double takes a different width in the Parcel than an int, so swapping a write type
        // here without the matching read would shift everything after it.
        dest.writeDouble(this.mApplyMoney);
        dest.writeInt(this.mStatus);
        dest.writeString(this.mUserPhone);
        dest.writeInt(this.mContractStauts);
        dest.writeInt(this.mContractId);
        dest.writeInt(this.mTarget);
        dest.writeInt(this.mDetailStatus);
        // Parcel has no boolean write here, so the flag goes out as byte 1 or 0 and is read back
        // as true for any non-zero byte.
        dest.writeByte(this.mSeeOwner ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mOwnerId);
        dest.writeInt(this.mApartmentId);
        dest.writeString(this.mChatTargetId);
        dest.writeString(this.mConsultantPhone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public LookingRecordBean() {
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them.
     */
    protected LookingRecordBean(Parcel in) {
        this.mId = in.readInt();
        this.mUserId = in.readInt();
        this.mUserName = in.readString();
        this.mUserAvatar = in.readString();
        this.mMansionId = in.readInt();
        this.mMansionName = in.readString();
        this.mMansionAddress = in.readString();
        this.mMansionBanner = in.readString();
        this.mOrderNumber = in.readString();
        this.mCreateTime = in.readString();
        this.mApplyTime = in.readString();
        this.mApplyMoney = in.readDouble();
        this.mStatus = in.readInt();
        this.mUserPhone = in.readString();
        this.mContractStauts = in.readInt();
        this.mContractId = in.readInt();
        this.mTarget = in.readInt();
        this.mDetailStatus = in.readInt();
        this.mSeeOwner = in.readByte() != 0;
        this.mOwnerId = in.readInt();
        this.mApartmentId = in.readInt();
        this.mChatTargetId = in.readString();
        this.mConsultantPhone = in.readString();
    }

    public static final Creator<LookingRecordBean> CREATOR = new Creator<LookingRecordBean>() {
        @Override
        public LookingRecordBean createFromParcel(Parcel source) {
            return new LookingRecordBean(source);
        }

        @Override
        public LookingRecordBean[] newArray(int size) {
            return new LookingRecordBean[size];
        }
    };
}
