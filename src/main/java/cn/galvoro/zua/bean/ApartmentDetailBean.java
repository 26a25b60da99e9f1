/*
 * Holds one apartment's details as parsed from JSON by Gson, and lets the object pass between
 * Android components as a Parcelable. Each field is bound to a JSON key through @SerializedName.
 * writeToParcel and the Parcel constructor copy the same 23 fields in the same order. Prices and
 * area arrive and stay as strings, so any arithmetic or formatting is up to the caller.
 */
package cn.galvoro.zua.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 公寓详情类
 */

public class ApartmentDetailBean implements Parcelable {
    @SerializedName("id")
    private int mId;
    @SerializedName("mansionName")
    private String mMansionName;
    @SerializedName("apartmentName")
    private String mApartmentName;
    /**
     * These stay strings exactly as received; nothing here parses them into numbers.
     */
    @SerializedName("unitPrice")
    private String mUnitPrice;
    @SerializedName("totalPrice")
    private String mTotalPrice;
    @SerializedName("totalArea")
    private String mTotalArea;
    @SerializedName("renovation")
    private String mRenovation;
    @SerializedName("stationNumber")
    private String mStationNumber;
    /**
     * Both lists stay null when their key is absent; writeStringList and createStringArrayList
     * carry that null through a parcel.
     */
    @SerializedName("carousels")
    private List<String> mCarousels;
    @SerializedName("panoramas")
    private List<String> mPanorama;
    @SerializedName("telephone")
    private String mTelePhone;
    /**
     * Filled from the JSON key isConcern and read through isFollow and setFollow.
     */
    @SerializedName("isConcern")
    private boolean mIsFollow;
    @SerializedName("bannerImage")
    private String mBannerImage;
    @SerializedName("mansionBanner")
    private String mMansionBanner;
    @SerializedName("mansionRegion")
    private String mMansionRegion;
    @SerializedName("mansionId")
    private int mMansionId;
    /**
     * Gson leaves fields for absent keys at their Java defaults: false for the flags, 0 for the
     * numbers, and null for strings and lists.
     */
    @SerializedName("isApply")
    private boolean mIsApply;
    @SerializedName("applyType")
    private int mApplyType;
    /**
     * A double, unlike the string prices above, and parcelled with writeDouble.
     */
    @SerializedName("applyPrice")
    private double mApplyPrice;
    @SerializedName("isPrize")
    private boolean mIsPrize;
    @SerializedName("shareLink")
    private String mShareLink;
    @SerializedName("applyExplain")
    private String mApplyExplain;
    @SerializedName("concernId")
    private int mConcernId;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getMansionName() {
        return mMansionName;
    }

    public void setMansionName(String mansionName) {
        mMansionName = mansionName;
    }

    public String getApartmentName() {
        return mApartmentName;
    }

    public void setApartmentName(String apartmentName) {
        mApartmentName = apartmentName;
    }

    public String getRenovation() {
        return mRenovation;
    }

    public void setRenovation(String renovation) {
        mRenovation = renovation;
    }

    public String getStationNumber() {
        return mStationNumber;
    }

    public void setStationNumber(String stationNumber) {
        mStationNumber = stationNumber;
    }

    public String getUnitPrice() {
        return mUnitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        mUnitPrice = unitPrice;
    }

    public String getTotalPrice() {
        return mTotalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        mTotalPrice = totalPrice;
    }

    public String getTotalArea() {
        return mTotalArea;
    }

    public void setTotalArea(String totalArea) {
        mTotalArea = totalArea;
    }

    public List<String> getPanorama() {
        return mPanorama;
    }

    public void setPanorama(List<String> panorama) {
        mPanorama = panorama;
    }

    public String getTelePhone() {
        return mTelePhone;
    }

    public void setTelePhone(String telePhone) {
        mTelePhone = telePhone;
    }

    public boolean isFollow() {
        return mIsFollow;
    }

    public void setFollow(boolean follow) {
        mIsFollow = follow;
    }

    public String getBannerImage() {
        return mBannerImage;
    }

    public void setBannerImage(String bannerImage) {
        mBannerImage = bannerImage;
    }

    public List<String> getCarousels() {
        return mCarousels;
    }

    public void setCarousels(List<String> carousels) {
        mCarousels = carousels;
    }

    public String getMansionBanner() {
        return mMansionBanner;
    }

    public void setMansionBanner(String mansionBanner) {
        mMansionBanner = mansionBanner;
    }

    public String getMansionRegion() {
        return mMansionRegion;
    }

    public void setMansionRegion(String mansionRegion) {
        mMansionRegion = mansionRegion;
    }

    public int getMansionId() {
        return mMansionId;
    }

    public void setMansionId(int mansionId) {
        mMansionId = mansionId;
    }

    public boolean isApply() {
        return mIsApply;
    }

    public void setApply(boolean apply) {
        mIsApply = apply;
    }

    public int getApplyType() {
        return mApplyType;
    }

    public void setApplyType(int applyType) {
        mApplyType = applyType;
    }

    public double getApplyPrice() {
        return mApplyPrice;
    }

    public void setApplyPrice(double applyPrice) {
        mApplyPrice = applyPrice;
    }

    public boolean isPrize() {
        return mIsPrize;
    }

    public void setPrize(boolean prize) {
        mIsPrize = prize;
    }

    public String getShareLink() {
        return mShareLink;
    }

    public void setShareLink(String shareLink) {
        mShareLink = shareLink;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract: the Parcel constructor must read the same types in
        // exactly this sequence. A new field has to be added at the same spot on both sides, or
        // every later field is read from the wrong bytes.
        dest.writeInt(this.mId);
        dest.writeString(this.mMansionName);
        dest.writeString(this.mApartmentName);
        dest.writeString(this.mUnitPrice);
        dest.writeString(this.mTotalPrice);
        dest.writeString(this.mTotalArea);
        dest.writeString(this.mRenovation);
        dest.writeString(this.mStationNumber);
        dest.writeStringList(this.mCarousels);
        dest.writeStringList(this.mPanorama);
        dest.writeString(this.mTelePhone);
        // Each flag is stored as byte 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.mIsFollow ? (byte) 1 : (byte) 0);
        dest.writeString(this.mBannerImage);
        dest.writeString(this.mMansionBanner);
        dest.writeString(this.mMansionRegion);
        dest.writeInt(this.mMansionId);
        dest.writeByte(this.mIsApply ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mApplyType);
        dest.writeDouble(this.mApplyPrice);
        dest.writeByte(this.mIsPrize ? (byte) 1 : (byte) 0);
        dest.writeString(this.mShareLink);
        dest.writeString(this.mApplyExplain);
        dest.writeInt(this.mConcernId);
    }

    /**
     * The no-arg constructor gives Gson and callers an empty instance to fill.
     */
    public ApartmentDetailBean() {
    }

    /**
     * Mirrors writeToParcel field for field and is called through CREATOR.
     */
    protected ApartmentDetailBean(Parcel in) {
        this.mId = in.readInt();
        this.mMansionName = in.readString();
        this.mApartmentName = in.readString();
        this.mUnitPrice = in.readString();
        this.mTotalPrice = in.readString();
        this.mTotalArea = in.readString();
        this.mRenovation = in.readString();
        this.mStationNumber = in.readString();
        // Returns null when a null list was written, so each list keeps its null state across the
        // parcel.
        this.mCarousels = in.createStringArrayList();
        this.mPanorama = in.createStringArrayList();
        this.mTelePhone = in.readString();
        this.mIsFollow = in.readByte() != 0;
        this.mBannerImage = in.readString();
        this.mMansionBanner = in.readString();
        this.mMansionRegion = in.readString();
        this.mMansionId = in.readInt();
        this.mIsApply = in.readByte() != 0;
        this.mApplyType = in.readInt();
        this.mApplyPrice = in.readDouble();
        this.mIsPrize = in.readByte() != 0;
        this.mShareLink = in.readString();
        this.mApplyExplain = in.readString();
        this.mConcernId = in.readInt();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a parcel,
     * so its name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<ApartmentDetailBean> CREATOR = new Parcelable.Creator<ApartmentDetailBean>() {
        @Override
        public ApartmentDetailBean createFromParcel(Parcel source) {
            return new ApartmentDetailBean(source);
        }

        @Override
        public ApartmentDetailBean[] newArray(int size) {
            // Allocates an array of nulls, used when arrays of this type are unparcelled.
            return new ApartmentDetailBean[size];
        }
    };

    public String getApplyExplain() {
        return mApplyExplain;
    }

    public void setApplyExplain(String applyExplain) {
        mApplyExplain = applyExplain;
    }

    public int getConcernId() {
        return mConcernId;
    }

    public void setConcernId(int concernId) {
        mConcernId = concernId;
    }
}
