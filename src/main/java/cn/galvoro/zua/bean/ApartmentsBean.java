/*
 * Holds one apartment listing. Gson fills the annotated fields from JSON keys, and the class
 * implements Parcelable so a listing can be packed into a Parcel and rebuilt through CREATOR.
 * writeToParcel and the Parcel constructor handle the same nine fields in the same order, and that
 * shared order is the whole format between them. The two transient fields are skipped by Gson
 * under its default settings and are never written to a Parcel, so they live only on the local
 * object.
 */
package cn.galvoro.zua.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApartmentsBean implements Parcelable {

    /**
     * Android rebuilds instances through this static CREATOR. createFromParcel hands the Parcel to
     * the protected constructor, and newArray only allocates an empty array of the requested size.
     */
    public static final Creator<ApartmentsBean> CREATOR = new Creator<ApartmentsBean>() {
        @Override
        public ApartmentsBean createFromParcel(Parcel in) {
            return new ApartmentsBean(in);
        }

        @Override
        public ApartmentsBean[] newArray(int size) {
            return new ApartmentsBean[size];
        }
    };
    /**
     * 单价
     */
    @SerializedName("unitPrice")
    private double mUnitPrice;
    /**
     * 房源名称
     */
    @SerializedName("apartmentName")
    private String mApartmentName;
    /**
     * 总价
     */
    @SerializedName("totalPrice")
    private double mTotalPrice;
    @SerializedName("bannerImage")
    private String mBanner;
    @SerializedName("id")
    private int mId;
    @SerializedName("totalArea")
    private double mTotalArea;
    /**
     * 装修
     */
    @SerializedName("renovation")
    private String mRenovation;

    @SerializedName("choosed")
    private boolean isChoosed;

    @SerializedName("concernId")
    private int mConcernId;

    /**
     * 创意园名称
     */
    private transient String mMansionName;

    /**
     * 是否被首页或者搜索页操作过
     */
    private transient  boolean mTop;

    public double getUnitPrice() {
        return mUnitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        mUnitPrice = unitPrice;
    }

    public String getApartmentName() {
        return mApartmentName;
    }

    public void setApartmentName(String apartmentName) {
        mApartmentName = apartmentName;
    }

    public double getTotalPrice() {
        return mTotalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        mTotalPrice = totalPrice;
    }

    public String getBanner() {
        return mBanner;
    }

    public void setBanner(String banner) {
        mBanner = banner;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public double getTotalArea() {
        return mTotalArea;
    }

    public void setTotalArea(double totalArea) {
        mTotalArea = totalArea;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    /**
     * mMansionName and mTop survive neither Gson parsing nor a Parcel round trip. A rebuilt copy
     * holds null and false until setMansionName and setTop run again.
     */
    public String getMansionName() {
        return mMansionName;
    }

    public void setMansionName(String mansionName) {
        mMansionName = mansionName;
    }

    public boolean isTop() {
        return mTop;
    }

    public void setTop(boolean top) {
        mTop = top;
    }

    public String getRenovation() {
        return mRenovation;
    }

    public void setRenovation(String renovation) {
        mRenovation = renovation;
    }

    /**
     * This constructor must be declared because the Parcel constructor removes Java's implicit
     * no-arg constructor.
     */
    public ApartmentsBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in a fixed sequence that the Parcel constructor reads back one for one. A
        // write added or moved without the matching read shifts every later value, for example
        // reading a string where a double was written.
        dest.writeDouble(this.mUnitPrice);
        dest.writeString(this.mApartmentName);
        dest.writeDouble(this.mTotalPrice);
        dest.writeString(this.mBanner);
        dest.writeInt(this.mId);
        dest.writeDouble(this.mTotalArea);
        dest.writeString(this.mRenovation);
        // The boolean is stored as byte 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isChoosed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mConcernId);
    }

    protected ApartmentsBean(Parcel in) {
        this.mUnitPrice = in.readDouble();
        this.mApartmentName = in.readString();
        this.mTotalPrice = in.readDouble();
        this.mBanner = in.readString();
        this.mId = in.readInt();
        this.mTotalArea = in.readDouble();
        this.mRenovation = in.readString();
        this.isChoosed = in.readByte() != 0;
        this.mConcernId = in.readInt();
    }

    public int getConcernId() {
        return mConcernId;
    }

    public void setConcernId(int concernId) {
        mConcernId = concernId;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }
}
