/*
 * Describes a counselor profile: identity, rank, application settings, trade totals, praise and
 * evaluation counts, integral score and a concern id. Gson fills it from the annotated JSON keys.
 * It also travels between Android components as a Parcelable, and its writeToParcel and Parcel
 * constructor must keep the same fields in the same order and types.
 */
package cn.galvoro.zua.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CounselorBean implements Parcelable {

    @SerializedName("id")
    private int mId;
    /**
     * headerImg, nickname and title are stored as mImage, mName and mRank, so getImage, getName
     * and getRank return those keys' values.
     */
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
    @SerializedName("integral")
    private int mIntegral;
    /**
     * concernId is mapped from its JSON key and also written to the Parcel; it keeps 0 when the
     * key is absent.
     */
    @SerializedName("concernId")
    private int mConcernId;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        this.mImage = image;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getRank() {
        return mRank;
    }

    public void setRank(String rank) {
        this.mRank = rank;
    }

    public int getApplyType() {
        return mApplyType;
    }

    public void setApplyType(int applyType) {
        this.mApplyType = applyType;
    }

    public double getApplyMoney() {
        return mApplyMoney;
    }

    /**
     * Takes an int that Java widens to double before storing. A call with an int argument picks
     * this overload and one with a double picks setApplyMoney(double) further down; both store a
     * double.
     */
    public void setApplyMoney(int applyMoney) {
        this.mApplyMoney = applyMoney;
    }

    public double getTradeMoney() {
        return mTradeMoney;
    }

    /**
     * Same int overload pattern as setApplyMoney: the int is widened to double, and
     * setTradeMoney(double) below handles double arguments.
     */
    public void setTradeMoney(int tradeMoney) {
        this.mTradeMoney = tradeMoney;
    }

    public int getTradeCount() {
        return mTradeCount;
    }

    public void setTradeCount(int tradeCount) {
        this.mTradeCount = tradeCount;
    }

    public String getIntroduce() {
        return mIntroduce;
    }

    public void setIntroduce(String introduce) {
        this.mIntroduce = introduce;
    }

    public double getPraise() {
        return mPraise;
    }

    public void setPraise(double praise) {
        this.mPraise = praise;
    }

    public int getEvaluationCount() {
        return mEvaluationCount;
    }

    public void setEvaluationCount(int evaluationCount) {
        this.mEvaluationCount = evaluationCount;
    }

    public int getGoodCount() {
        return mGoodCount;
    }

    public void setGoodCount(int goodCount) {
        this.mGoodCount = goodCount;
    }

    public int getIntegral() {
        return mIntegral;
    }

    public void setIntegral(int integral) {
        this.mIntegral = integral;
    }

    public CounselorBean(){

    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes 14 values typed int, string, string, string, int, double, double, int, string,
        // double, int, int, int, int. The Parcel constructor reads the same sequence, and any
        // mismatch in order or type misreads every later value.
        parcel.writeInt(mId);
        parcel.writeString(mImage);
        parcel.writeString(mName);
        parcel.writeString(mRank);
        parcel.writeInt(mApplyType);
        parcel.writeDouble(mApplyMoney);
        parcel.writeDouble(mTradeMoney);
        parcel.writeInt(mTradeCount);
        parcel.writeString(mIntroduce);
        parcel.writeDouble(mPraise);
        parcel.writeInt(mEvaluationCount);
        parcel.writeInt(mGoodCount);
        parcel.writeInt(mIntegral);
        parcel.writeInt(mConcernId);
    }
    protected CounselorBean(Parcel in) {
        mId = in.readInt();
        mImage = in.readString();
        mName = in.readString();
        mRank = in.readString();
        mApplyType = in.readInt();
        mApplyMoney = in.readDouble();
        mTradeMoney = in.readDouble();
        mTradeCount = in.readInt();
        mIntroduce = in.readString();
        mPraise = in.readDouble();
        mEvaluationCount = in.readInt();
        mGoodCount = in.readInt();
        mIntegral = in.readInt();
        mConcernId = in.readInt();
    }


    /**
     * Android uses this CREATOR to rebuild counselors from a Parcel; newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<CounselorBean> CREATOR = new Creator<CounselorBean>() {
        @Override
        public CounselorBean createFromParcel(Parcel parcel) {
            return new CounselorBean(parcel);
        }

        @Override
        public CounselorBean[] newArray(int size) {
            return new CounselorBean[size];
        }
    };

    /**
     * The double overload is chosen for double arguments and stores the value unchanged.
     */
    public void setApplyMoney(double applyMoney) {
        this.mApplyMoney = applyMoney;
    }

    public void setTradeMoney(double tradeMoney) {
        this.mTradeMoney = tradeMoney;
    }
    public int getConcernId() {
        return mConcernId;
    }

    public void setConcernId(int concernId) {
        mConcernId = concernId;
    }
}
