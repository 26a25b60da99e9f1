/*
 * Holds one counselor's profile, ratings, evaluations and orders as Gson fills it from JSON, and
 * carries it between Android components as a Parcelable. Gson matches each field by its
 * SerializedName key, so the Java field names can change freely but the keys cannot. writeToParcel
 * and the Parcel constructor form a pair that must handle the same fields in the same order. The
 * evaluation and order lists travel as typed lists, and each element is rebuilt through its own
 * CREATOR.
 */
package cn.galvoro.zua.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CounselorDetailBean implements Parcelable {

    @SerializedName("id")
    private int mId;
    @SerializedName("headerImg")
    private String mImage;
    @SerializedName("nickname")
    private String mName;
    @SerializedName("title")
    private String mRank;
    @SerializedName("applyType")
    private int mApplyType;
    @SerializedName("applyMoney")
    private double mApplyMoney;
    @SerializedName("tradeMoney")
    private double mTradeMoney;
    @SerializedName("tradeCount")
    private int mTradeCount;
    @SerializedName("introduce")
    private String mIntroduce;

    @SerializedName("praise")
    private double mPraise;
    @SerializedName("evaluationCount")
    private int mEvaluationCount;
    @SerializedName("goodCount")
    private int mGoodCount;
    /**
     * The key is matched as spelled here, so the annotation must keep this exact text even if the
     * field or its accessors are renamed.
     */
    @SerializedName("applyed")
    private boolean mApplyed;
    @SerializedName("integral")
    private int mIntegral;

    /**
     * The elements are parsed as CounselorEvaluationBean, and the parcel constructor rebuilds them
     * through CounselorEvaluationBean.CREATOR, so that type has to stay Parcelable.
     */
    @SerializedName("evaluationList")
    private List<CounselorEvaluationBean> mEvaluationList;
    @SerializedName("orders")
    private List<CounselorOrderBean> mOrderList;

    /**
     * The JSON key isConcern is mapped to mIsFollow, which is exposed through isFollow and
     * setFollow.
     */
    @SerializedName("isConcern")
    private boolean mIsFollow;//    是否关注
    @SerializedName("isShowRepresentations")
    private boolean mIsHasComplaint;//是否有效投诉

    /**
     * This field is written and read last in the parcel, after the two flag bytes.
     */
    @SerializedName("concernId")
    private int mConcernId;
    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getRank() {
        return mRank;
    }

    public void setRank(String rank) {
        mRank = rank;
    }

    public int getApplyType() {
        return mApplyType;
    }

    public void setApplyType(int applyType) {
        mApplyType = applyType;
    }

    public double getApplyMoney() {
        return mApplyMoney;
    }

    public void setApplyMoney(double applyMoney) {
        mApplyMoney = applyMoney;
    }

    public double getTradeMoney() {
        return mTradeMoney;
    }

    public void setTradeMoney(double tradeMoney) {
        mTradeMoney = tradeMoney;
    }

    public int getTradeCount() {
        return mTradeCount;
    }

    public void setTradeCount(int tradeCount) {
        mTradeCount = tradeCount;
    }

    public String getIntroduce() {
        return mIntroduce;
    }

    public void setIntroduce(String introduce) {
        mIntroduce = introduce;
    }

    public double getPraise() {
        return mPraise;
    }

    public void setPraise(double praise) {
        mPraise = praise;
    }

    public int getEvaluationCount() {
        return mEvaluationCount;
    }

    public void setEvaluationCount(int evaluationCount) {
        mEvaluationCount = evaluationCount;
    }

    public int getGoodCount() {
        return mGoodCount;
    }

    public void setGoodCount(int goodCount) {
        mGoodCount = goodCount;
    }

    public boolean isApplyed() {
        return mApplyed;
    }

    public void setApplyed(boolean applyed) {
        mApplyed = applyed;
    }

    public int getIntegral() {
        return mIntegral;
    }

    public void setIntegral(int integral) {
        mIntegral = integral;
    }

    public List<CounselorEvaluationBean> getEvaluationList() {
        return mEvaluationList;
    }

    public void setEvaluationList(List<CounselorEvaluationBean> evaluationList) {
        mEvaluationList = evaluationList;
    }

    public List<CounselorOrderBean> getOrderList() {
        return mOrderList;
    }

    public void setOrderList(List<CounselorOrderBean> orderList) {
        mOrderList = orderList;
    }

    public boolean isFollow() {
        return mIsFollow;
    }

    public void setFollow(boolean follow) {
        mIsFollow = follow;
    }

    public boolean isHasComplaint() {
        return mIsHasComplaint;
    }

    public void setHasComplaint(boolean hasComplaint) {
        mIsHasComplaint = hasComplaint;
    }

    /**
     * No-argument constructor for creating the bean directly; Gson can also use it when parsing.
     */
    public CounselorDetailBean() {
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format, and the Parcel constructor must read the fields
        // back in exactly this order. A new field must be added at the same position in both
        // methods, or every value after it is read into the wrong field.
        dest.writeInt(this.mId);
        dest.writeString(this.mImage);
        dest.writeString(this.mName);
        dest.writeString(this.mRank);
        dest.writeInt(this.mApplyType);
        dest.writeDouble(this.mApplyMoney);
        dest.writeDouble(this.mTradeMoney);
        dest.writeInt(this.mTradeCount);
        dest.writeString(this.mIntroduce);
        dest.writeDouble(this.mPraise);
        dest.writeInt(this.mEvaluationCount);
        dest.writeInt(this.mGoodCount);
        // A boolean is written as one byte, 1 or 0, and read back as "not equal to 0".
        dest.writeByte(this.mApplyed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mIntegral);
        // writeTypedList records a null list as a marker, so createTypedArrayList returns null
        // again on the reading side.
        dest.writeTypedList(this.mEvaluationList);
        dest.writeTypedList(this.mOrderList);
        dest.writeByte(this.mIsFollow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsHasComplaint ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mConcernId);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them, from mId through to mConcernId.
     */
    protected CounselorDetailBean(Parcel in) {
        this.mId = in.readInt();
        this.mImage = in.readString();
        this.mName = in.readString();
        this.mRank = in.readString();
        this.mApplyType = in.readInt();
        this.mApplyMoney = in.readDouble();
        this.mTradeMoney = in.readDouble();
        this.mTradeCount = in.readInt();
        this.mIntroduce = in.readString();
        this.mPraise = in.readDouble();
        this.mEvaluationCount = in.readInt();
        this.mGoodCount = in.readInt();
        this.mApplyed = in.readByte() != 0;
        this.mIntegral = in.readInt();
        // The lists come back as new ArrayLists whose elements are built by each element type's
        // CREATOR.
        this.mEvaluationList = in.createTypedArrayList(CounselorEvaluationBean.CREATOR);
        this.mOrderList = in.createTypedArrayList(CounselorOrderBean.CREATOR);
        this.mIsFollow = in.readByte() != 0;
        this.mIsHasComplaint = in.readByte() != 0;
        // Read last, matching the last write in writeToParcel.
        this.mConcernId=in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild the bean from a parcel and to allocate
     * typed arrays.
     */
    public static final Creator<CounselorDetailBean> CREATOR = new Creator<CounselorDetailBean>() {
        @Override
        public CounselorDetailBean createFromParcel(Parcel source) {
            return new CounselorDetailBean(source);
        }

        @Override
        public CounselorDetailBean[] newArray(int size) {
            return new CounselorDetailBean[size];
        }
    };

    public int getConcernId() {
        return mConcernId;
    }

    public void setConcernId(int concernId) {
        mConcernId = concernId;
    }
}
