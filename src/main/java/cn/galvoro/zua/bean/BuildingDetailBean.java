/*
 * Carries the full detail of one creative park as Gson reads it from JSON, and implements
 * Parcelable so the whole tree can pass through a Parcel. Nested property, rental and traffic
 * beans travel with writeParcelable, string lists with writeStringList, and the record and house
 * lists with writeTypedList, which are rebuilt through TransactionRecordBean.CREATOR and
 * HouseBean.CREATOR. writeToParcel and the protected Parcel constructor list all twenty-one fields
 * in one shared order. Any new field has to be added at the same position in both.
 */
package cn.galvoro.zua.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuildingDetailBean implements Parcelable {

    /**
     * Parcel readers, including a parent parcel, use this to rebuild the bean through the
     * protected constructor.
     */
    public static final Creator<BuildingDetailBean> CREATOR = new Creator<BuildingDetailBean>() {
        @Override
        public BuildingDetailBean createFromParcel(Parcel in) {
            return new BuildingDetailBean(in);
        }

        @Override
        public BuildingDetailBean[] newArray(int size) {
            return new BuildingDetailBean[size];
        }
    };

    /**
     * 纬度
     */
    @SerializedName("latitude")
    private String mLatitude;
    /**
     * 经度
     */
    @SerializedName("longitude")
    private String mLongitude;
    /**
     * 电话
     */
    @SerializedName("telephone")
    private String mTelePhone;
    /**
     * Price text under the "price" key. It is a String, unlike the numeric mApplyPrice.
     */
    @SerializedName("price")
    private String mPrice;
    /**
     * 创意园名称
     */
    @SerializedName("name")
    private String mName;
    /**
     * 基本物业信息
     */
    @SerializedName("property")
    private BuildingPropertyBean mProperty;
    /**
     * 租赁信息
     */
    @SerializedName("let")
    private BuildingRentalBean mRental;
    /**
     * 地理位置
     */
    @SerializedName("region")
    private String mRegion;
    /**
     * 交通状况
     */
    @SerializedName("traffic")
    private TrafficBean mTraffic;
    /**
     * 创意园简介
     */
    @SerializedName("info")
    private String mIntro;
    /**
     * banner图
     */
    @SerializedName("carousels")
    private List<String> mBannerList;
    /**
     * 视屏缩略图
     */
    @SerializedName("bannerThumbnail")
    private String mVideoThumbnail;
    /**
     * 交易记录
     */
    @SerializedName("orders")
    private List<TransactionRecordBean> mRecordList;
    /**
     * Panorama entries from the "panoramas" key, kept as a plain list of strings.
     */
    @SerializedName("panoramas")
    private List<String> mPanoramaList;
    /**
     * 视屏
     */
    @SerializedName("videoLink")
    private String mVideoLink;
    /**
     * 是否已经订阅
     */
    @SerializedName("isApply")
    private boolean isApply;
    /**
     * 订阅状态
     */
    @SerializedName("applyType")
    private int mApplyType;
    /**
     * 订阅所需费用
     */
    @SerializedName("applyPrice")
    private double mApplyPrice;
    /**
     * 房源列表
     */
    @SerializedName("groups")
    private List<HouseBean> mHouseBeanList;
    /**
     * share分享链接
     */
    @SerializedName("shareLink")
    private String mShareLink;
    /**
     * 房源数量
     */
    @SerializedName("apartmentCount")
    private int mApartmentCount;

    /**
     * Coordinates are Strings exactly as sent, so any code that needs numbers must parse them and
     * handle null or non-numeric text.
     */
    public String getLatitude() {
        return mLatitude;
    }

    public void setLatitude(String latitude) {
        mLatitude = latitude;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public void setLongitude(String longitude) {
        mLongitude = longitude;
    }

    public String getTelePhone() {
        return mTelePhone;
    }

    public void setTelePhone(String telePhone) {
        mTelePhone = telePhone;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public BuildingPropertyBean getProperty() {
        return mProperty;
    }

    public void setProperty(BuildingPropertyBean property) {
        mProperty = property;
    }

    public BuildingRentalBean getRental() {
        return mRental;
    }

    public void setRental(BuildingRentalBean rental) {
        mRental = rental;
    }

    public String getRegion() {
        return mRegion;
    }

    public void setRegion(String region) {
        mRegion = region;
    }

    public TrafficBean getTraffic() {
        return mTraffic;
    }

    public void setTraffic(TrafficBean traffic) {
        mTraffic = traffic;
    }

    public String getIntro() {
        return mIntro;
    }

    public void setIntro(String intro) {
        mIntro = intro;
    }

    public List<String> getBannerList() {
        return mBannerList;
    }

    public void setBannerList(List<String> bannerList) {
        mBannerList = bannerList;
    }

    public List<TransactionRecordBean> getRecordList() {
        return mRecordList;
    }

    public void setRecordList(List<TransactionRecordBean> recordList) {
        mRecordList = recordList;
    }

    public List<String> getPanoramaList() {
        return mPanoramaList;
    }

    public void setPanoramaList(List<String> panoramaList) {
        mPanoramaList = panoramaList;
    }

    public String getVideoThumbnail() {
        return mVideoThumbnail;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        mVideoThumbnail = videoThumbnail;
    }

    public boolean isApply() {
        return isApply;
    }

    public void setApply(boolean apply) {
        isApply = apply;
    }

    public int getApplyType() {
        return mApplyType;
    }

    public void setApplyType(int applyType) {
        mApplyType = applyType;
    }

    public String getVideoLink() {
        return mVideoLink;
    }

    public void setVideoLink(String videoLink) {
        mVideoLink = videoLink;
    }

    public List<HouseBean> getHouseBeanList() {
        return mHouseBeanList;
    }

    public void setHouseBeanList(List<HouseBean> houseBeanList) {
        mHouseBeanList = houseBeanList;
    }

    public String getShareLink() {
        return mShareLink;
    }

    public void setShareLink(String shareLink) {
        mShareLink = shareLink;
    }

    /**
     * This constructor is declared explicitly because the Parcel constructor removes the implicit
     * no-arg one, and code that creates an empty bean relies on it.
     */
    public BuildingDetailBean() {
    }

    /**
     * Names the int values 0 and 1 as free and charged subscriptions. Nothing in this class limits
     * mApplyType to these values, so other values pass through unchanged.
     */
    public static class SubscribeType {
        public static final int TYPE_FREE = 0;
        public static final int TYPE_CHARGE = 1;
    }

    public double getApplyPrice() {
        return mApplyPrice;
    }

    public void setApplyPrice(double applyPrice) {
        mApplyPrice = applyPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the contract with the Parcel constructor: the nth write is consumed by
        // the nth read. A mismatch makes every later field come back with the wrong value or type.
        dest.writeString(this.mLatitude);
        dest.writeString(this.mLongitude);
        dest.writeString(this.mTelePhone);
        dest.writeString(this.mPrice);
        dest.writeString(this.mName);
        // writeParcelable records the nested bean's class name before its fields, so a null bean
        // is allowed and comes back as null. The flags are passed on to the nested writer.
        dest.writeParcelable(this.mProperty, flags);
        dest.writeParcelable(this.mRental, flags);
        dest.writeString(this.mRegion);
        dest.writeParcelable(this.mTraffic, flags);
        dest.writeString(this.mIntro);
        // A null list is written as length -1, and createStringArrayList returns null for it, so
        // null and empty lists stay distinct after the round trip.
        dest.writeStringList(this.mBannerList);
        // writeTypedList writes only element contents, not class names, so the reader must supply
        // the element type's CREATOR. A null entry is written as a zero marker and read back as
        // null.
        dest.writeTypedList(this.mRecordList);
        dest.writeStringList(this.mPanoramaList);
        dest.writeString(this.mVideoThumbnail);
        // The boolean goes out as byte 1 or 0 and is read back as true for any non-zero byte.
        dest.writeByte(this.isApply ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mApplyType);
        dest.writeDouble(this.mApplyPrice);
        dest.writeString(this.mVideoLink);
        dest.writeTypedList(this.mHouseBeanList);
        dest.writeString(this.mShareLink);
        dest.writeInt(this.mApartmentCount);
    }

    protected BuildingDetailBean(Parcel in) {
        this.mLatitude = in.readString();
        this.mLongitude = in.readString();
        this.mTelePhone = in.readString();
        this.mPrice = in.readString();
        this.mName = in.readString();
        // Passing the nested class's loader lets readParcelable resolve the class name written by
        // writeParcelable to that class's CREATOR.
        this.mProperty = in.readParcelable(BuildingPropertyBean.class.getClassLoader());
        this.mRental = in.readParcelable(BuildingRentalBean.class.getClassLoader());
        this.mRegion = in.readString();
        this.mTraffic = in.readParcelable(TrafficBean.class.getClassLoader());
        this.mIntro = in.readString();
        this.mBannerList = in.createStringArrayList();
        // Each typed list must be rebuilt with the CREATOR of the same element type that was
        // written. Another type's CREATOR would misread the bytes.
        this.mRecordList = in.createTypedArrayList(TransactionRecordBean.CREATOR);
        this.mPanoramaList = in.createStringArrayList();
        this.mVideoThumbnail = in.readString();
        this.isApply = in.readByte() != 0;
        this.mApplyType = in.readInt();
        this.mApplyPrice = in.readDouble();
        this.mVideoLink = in.readString();
        this.mHouseBeanList = in.createTypedArrayList(HouseBean.CREATOR);
        this.mShareLink = in.readString();
        // This field is read last because it is written last. A field added after it must be
        // appended in both methods.
        this.mApartmentCount = in.readInt();
    }

    public int getApartmentCount() {
        return mApartmentCount;
    }

    public void setApartmentCount(int apartmentCount) {
        mApartmentCount = apartmentCount;
    }
}
