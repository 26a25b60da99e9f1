/*
 * Holds a building's basic property facts, all as Strings read by Gson, and implements Parcelable
 * so BuildingDetailBean can nest it with writeParcelable. writeToParcel and the Parcel constructor
 * move the nine fields in the same order, ending with mElevator. That shared order is the only
 * framing, so a field added to one method must be added at the same place in the other.
 */
package cn.galvoro.zua.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BuildingPropertyBean implements Parcelable {
    /**
     * BuildingDetailBean's readParcelable finds this CREATOR by class name, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<BuildingPropertyBean> CREATOR = new Creator<BuildingPropertyBean>() {
        @Override
        public BuildingPropertyBean createFromParcel(Parcel in) {
            return new BuildingPropertyBean(in);
        }

        @Override
        public BuildingPropertyBean[] newArray(int size) {
            return new BuildingPropertyBean[size];
        }
    };

    /**
     * 面积
     */
    @SerializedName("area")
    private String mArea;
    /**
     * 产权性质
     */
    @SerializedName("ownerType")
    private String mOwnerType;
    /**
     * 开发商资质等级
     */
    @SerializedName("ownerLevel")
    private String mOwnerLevel;
    /**
     * 层
     */
    @SerializedName("plies")
    private String mPlies;
    /**
     * Kept as text under "storyHeight". Like the other fields, it keeps whatever units or wording
     * the server sends.
     */
    @SerializedName("storyHeight")
    private String mStoryHeight;
    /**
     * 冷气
     */
    @SerializedName("airCondition")
    private String mAirCondition;
    /**
     * 停车位
     */
    @SerializedName("parkingSpace")
    private String mParkingSpace;
    /**
     * 网络
     */
    @SerializedName("network")
    private String mNetwork;
    /**
     * 电梯数量
     */
    @SerializedName("elevator")
    private String mElevator;

    public String getArea() {
        return mArea;
    }

    public void setArea(String area) {
        mArea = area;
    }

    public String getOwnerType() {
        return mOwnerType;
    }

    public void setOwnerType(String ownerType) {
        mOwnerType = ownerType;
    }

    public String getOwnerLevel() {
        return mOwnerLevel;
    }

    public void setOwnerLevel(String ownerLevel) {
        mOwnerLevel = ownerLevel;
    }

    public String getPlies() {
        return mPlies;
    }

    public void setPlies(String plies) {
        mPlies = plies;
    }

    public String getStoryHeight() {
        return mStoryHeight;
    }

    public void setStoryHeight(String storyHeight) {
        mStoryHeight = storyHeight;
    }

    public String getAirCondition() {
        return mAirCondition;
    }

    public void setAirCondition(String airCondition) {
        mAirCondition = airCondition;
    }

    public String getParkingSpace() {
        return mParkingSpace;
    }

    public void setParkingSpace(String parkingSpace) {
        mParkingSpace = parkingSpace;
    }

    public String getNetwork() {
        return mNetwork;
    }

    public void setNetwork(String network) {
        mNetwork = network;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field is a String, so null values are allowed: writeString marks a null, and
        // readString returns it as null.
        dest.writeString(this.mArea);
        dest.writeString(this.mOwnerType);
        dest.writeString(this.mOwnerLevel);
        dest.writeString(this.mPlies);
        dest.writeString(this.mStoryHeight);
        dest.writeString(this.mAirCondition);
        dest.writeString(this.mParkingSpace);
        dest.writeString(this.mNetwork);
        // mElevator is written last and read last even though its accessors sit after the
        // constructor. Their place in the file does not matter; only the write and read order
        // does.
        dest.writeString(this.mElevator);
    }

    /**
     * This constructor is kept explicitly because the Parcel constructor removes Java's implicit
     * no-arg constructor.
     */
    public BuildingPropertyBean() {
    }

    protected BuildingPropertyBean(Parcel in) {
        this.mArea = in.readString();
        this.mOwnerType = in.readString();
        this.mOwnerLevel = in.readString();
        this.mPlies = in.readString();
        this.mStoryHeight = in.readString();
        this.mAirCondition = in.readString();
        this.mParkingSpace = in.readString();
        this.mNetwork = in.readString();
        this.mElevator = in.readString();
    }

    public String getElevator() {
        return mElevator;
    }

    public void setElevator(String elevator) {
        mElevator = elevator;
    }
}
