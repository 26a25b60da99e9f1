/*
 * Describes one mansion in a scheme: id, apartment count, name, region, remarks and its apartments
 * as SchemeApartmentsBean items, filled by Gson and Parcelable for passing between Android
 * components. A separate display flag is kept only in memory. writeToParcel and the Parcel
 * constructor handle the five plain values and then the apartment list, in the same order.
 */
package cn.galvoro.zua.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MansionsBean implements Parcelable {

    @SerializedName("mansionId")
    private int mMansionId;

    /**
     * Stored as sent in the JSON; nothing here ties it to the size of the apartment list.
     */
    @SerializedName("apartmentCount")
    private int mApartmentCount;

    @SerializedName("mansionName")
    private String mMansionName;

    @SerializedName("mansionRegion")
    private String mMansionRegion;

    @SerializedName("remarks")
    private String mRemark;

    @SerializedName("apartments")
    private List<SchemeApartmentsBean> mAllApartments;

    /**
     * Marked transient, so Gson neither reads nor writes it. It is also left out of the Parcel, so
     * after an unparcel it starts as false again.
     */
    private transient boolean mShow;

    public int getMansionId() {
        return mMansionId;
    }

    public void setMansionId(int mansionId) {
        mMansionId = mansionId;
    }

    public int getApartmentCount() {
        return mApartmentCount;
    }

    public void setApartmentCount(int apartmentCount) {
        mApartmentCount = apartmentCount;
    }

    public String getMansionName() {
        return mMansionName;
    }

    public void setMansionName(String mansionName) {
        mMansionName = mansionName;
    }

    public String getMansionRegion() {
        return mMansionRegion;
    }

    public void setMansionRegion(String mansionRegion) {
        mMansionRegion = mansionRegion;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setRemark(String remark) {
        mRemark = remark;
    }

    public List<SchemeApartmentsBean> getAllApartments() {
        return mAllApartments;
    }

    public void setAllApartments(List<SchemeApartmentsBean> allApartments) {
        mAllApartments = allApartments;
    }

    public boolean isShow() {
        return mShow;
    }

    public void setShow(boolean show) {
        mShow = show;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mMansionId);
        dest.writeInt(this.mApartmentCount);
        dest.writeString(this.mMansionName);
        dest.writeString(this.mMansionRegion);
        dest.writeString(this.mRemark);
        // writeTypedList writes each apartment through its own writeToParcel, which requires
        // SchemeApartmentsBean to be Parcelable. A null list is written as a -1 length marker.
        dest.writeTypedList(this.mAllApartments);
    }

    public MansionsBean() {
    }

    protected MansionsBean(Parcel in) {
        this.mMansionId = in.readInt();
        this.mApartmentCount = in.readInt();
        this.mMansionName = in.readString();
        this.mMansionRegion = in.readString();
        this.mRemark = in.readString();
        // Rebuilds the list through SchemeApartmentsBean.CREATOR. Unlike IndexGroupBean's read,
        // this gives back null when a null list was written, so callers must still check for null.
        this.mAllApartments = in.createTypedArrayList(SchemeApartmentsBean.CREATOR);
    }

    public static final Creator<MansionsBean> CREATOR = new Creator<MansionsBean>() {
        @Override
        public MansionsBean createFromParcel(Parcel source) {
            return new MansionsBean(source);
        }

        @Override
        public MansionsBean[] newArray(int size) {
            return new MansionsBean[size];
        }
    };
}
