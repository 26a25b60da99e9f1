/*
 * Represents an apartment added to a scheme. Gson fills it from JSON, and it passes between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor move the same seven
 * values in the same order, and CREATOR rebuilds instances from that stream. The selection flag is
 * local state that neither Gson nor the parcel carries.
 */
package cn.galvoro.zua.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 方案添加的户型
 */
public class SchemeApartmentsBean implements Parcelable {
    /**
     * unitPrice : 2321.46
     * apartmentName :
     * totalPrice : 185717.7
     * id : 23
     * totalArea : 80
     * renovation :
     */
    //单价
    @SerializedName("unitPrice")
    private double mUnitPrice;
    //名称
    @SerializedName("apartmentName")
    private String mApartmentName;
    //总价
    @SerializedName("totalPrice")
    private double mTotalPrice;
    //banner
    @SerializedName("banner")
    private String mBanner;
    //id
    @SerializedName("id")
    private int    mId;
    //总面积
    @SerializedName("totalArea")
    private double mTotalArea;
    //装修情况
    @SerializedName("renovation")
    private String mRenovation;          //装修(选择过后生成

    /**
     * Transient and left out of writeToParcel, so an instance rebuilt from JSON or from a Parcel
     * always starts unselected.
     */
    private transient boolean mSelect;


    /**
     * The reads must follow writeToParcel's order exactly: double, String, double, String, int,
     * double, String. Reading mId before mBanner, for example, would misread the stream and shift
     * every later value.
     */
    protected SchemeApartmentsBean(Parcel in) {
        mUnitPrice = in.readDouble();
        mApartmentName = in.readString();
        mTotalPrice = in.readDouble();
        mBanner = in.readString();
        mId = in.readInt();
        mTotalArea = in.readDouble();
        mRenovation = in.readString();
    }

    /**
     * Android uses this static field to rebuild instances and arrays when unparceling. Without it,
     * the class cannot be read back from a Parcel.
     */
    public static final Creator<SchemeApartmentsBean> CREATOR = new Creator<SchemeApartmentsBean>() {
        @Override
        public SchemeApartmentsBean createFromParcel(Parcel in) {
            return new SchemeApartmentsBean(in);
        }

        @Override
        public SchemeApartmentsBean[] newArray(int size) {
            return new SchemeApartmentsBean[size];
        }
    };

    /**
     * Lets callers create an empty item; every field starts at its default.
     */
    public SchemeApartmentsBean() {
    }

    public double getUnitPrice() {
        return mUnitPrice;
    }

    public void setUnitPrice(double mUnitPrice) {
        this.mUnitPrice = mUnitPrice;
    }

    public String getApartmentName() {
        return mApartmentName;
    }

    public void setApartmentName(String mApartmentName) {
        this.mApartmentName = mApartmentName;
    }

    public double getTotalPrice() {
        return mTotalPrice;
    }

    public void setTotalPrice(double mTotalPrice) {
        this.mTotalPrice = mTotalPrice;
    }

    public String getBanner() {
        return mBanner;
    }

    public void setBanner(String mBanner) {
        this.mBanner = mBanner;
    }

    public int getId() {
        return mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }


    public double getTotalArea() {
        return mTotalArea;
    }

    public void setTotalArea(double mTotalArea) {
        this.mTotalArea = mTotalArea;
    }

    @Override
    public int describeContents() {
        // Returns zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mUnitPrice);
        dest.writeString(mApartmentName);
        dest.writeDouble(mTotalPrice);
        dest.writeString(mBanner);
        dest.writeInt(mId);
        dest.writeDouble(mTotalArea);
        dest.writeString(mRenovation);
    }

    public String getRenovation() {
        return mRenovation;
    }

    public void setRenovation(String mRenovation) {
        this.mRenovation = mRenovation;
    }


    public boolean isSelect() {
        return mSelect;
    }

    public void setSelect(boolean mSelect) {
        this.mSelect = mSelect;
    }
}
