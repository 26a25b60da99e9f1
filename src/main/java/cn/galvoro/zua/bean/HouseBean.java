/*
 * Holds one building listing parsed by Gson and passed between Android components as a Parcelable.
 * Area, price and the minimum and maximum area are kept as strings exactly as stored, and the
 * labels arrive as nested LabelBean objects. getAllLabel flattens the labels into a list of their
 * names. writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package cn.galvoro.zua.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘实体类
 */
public class HouseBean implements Parcelable {
    public static final int STATUS_DEFAULT = 0;
    public static final int STATUS_HIGHT = 1;
    public static final int STATUS_CROWN = 2;

    @SerializedName("id")
    private int mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("image")
    private String mImage;
    /**
     * Stored as a String; no numeric parsing happens in this class.
     */
    @SerializedName("area")
    private String mArea;
    @SerializedName("region")
    private String mRegion;
    @SerializedName("price")
    private String mPrice;
    @SerializedName("labels")
    private List<LabelBean> mAllLabels;
    /**
     * Filled from the JSON key "highlight"; the field and its accessors keep the spelling
     * Hightlight.
     */
    @SerializedName("highlight")
    private int mHightlight;
    @SerializedName("apartmentCount")
    private int mApartmentCount;
    @SerializedName("minArea")
    private String mMinArea;
    @SerializedName("maxArea")
    private String mMaxArea;

    /**
     * addTop and hot are parcelled but do not appear in toString.
     */
    @SerializedName("addTop")
    private int mAddTop;
    @SerializedName("hot")
    private int mHot;

    public HouseBean() {
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public String getArea() {
        return mArea;
    }

    public void setArea(String area) {
        mArea = area;
    }

    public String getRegion() {
        return mRegion;
    }

    public void setRegion(String region) {
        mRegion = region;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public List<LabelBean> getAllLabels() {
        return mAllLabels;
    }

    public void setAllLabels(List<LabelBean> allLabels) {
        mAllLabels = allLabels;
    }

    public int getApartmentCount() {
        return mApartmentCount;
    }

    public void setApartmentCount(int apartmentCount) {
        mApartmentCount = apartmentCount;
    }

    public String getMaxArea() {
        return mMaxArea;
    }

    public void setMaxArea(String maxArea) {
        mMaxArea = maxArea;
    }

    public String getMinArea() {
        return mMinArea;
    }

    public void setMinArea(String minArea) {
        mMinArea = minArea;
    }

    /**
     * A null or empty label list both count as having no labels.
     */
    public boolean isEmptyLabels() {
        return mAllLabels == null || mAllLabels.size() == 0;
    }

    public int getHightlight() {
        return mHightlight;
    }

    public void setHightlight(int hightlight) {
        mHightlight = hightlight;
    }

    public int getAddTop() {
        return mAddTop;
    }

    public void setAddTop(int addTop) {
        mAddTop = addTop;
    }

    public int getHot() {
        return mHot;
    }

    public void setHot(int hot) {
        mHot = hot;
    }

    /**
     * Builds a new list on each call, so it is never null and changing it leaves mAllLabels
     * untouched. For example, labels named "A" and "B" give ["A", "B"]. A null or empty label list
     * gives an empty list, and a label with a null name adds a null entry.
     */
    public List<String> getAllLabel() {
        List<String> labels = new ArrayList<>();
        if (!isEmptyLabels()) {
            for (LabelBean label : mAllLabels) {
                labels.add(label.getName());
            }
        }
        return labels;
    }

    @Override
    public String toString() {
        // Covers the fields up to mMaxArea only; highlight, addTop and hot are left out.
        return "HouseBean{" +
                "mId=" + mId +
                ", mName='" + mName + '\'' +
                ", mImage='" + mImage + '\'' +
                ", mArea='" + mArea + '\'' +
                ", mRegion='" + mRegion + '\'' +
                ", mPrice='" + mPrice + '\'' +
                ", mAllLabels=" + mAllLabels +
                ", mApartmentCount=" + mApartmentCount +
                ", mMinArea=" + mMinArea +
                ", mMaxArea=" + mMaxArea +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format, and the Parcel constructor must read the fields in
        // exactly this sequence. A field added in one method and not the other shifts every later
        // value.
        dest.writeInt(this.mId);
        dest.writeString(this.mName);
        dest.writeString(this.mImage);
        dest.writeString(this.mArea);
        dest.writeString(this.mRegion);
        dest.writeString(this.mPrice);
        // A null label list is marked as null in the parcel and comes back as null.
        dest.writeTypedList(this.mAllLabels);
        dest.writeInt(this.mHightlight);
        dest.writeInt(this.mApartmentCount);
        dest.writeString(this.mMinArea);
        dest.writeString(this.mMaxArea);
        dest.writeInt(this.mAddTop);
        dest.writeInt(this.mHot);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them, from mId through to mHot.
     */
    protected HouseBean(Parcel in) {
        this.mId = in.readInt();
        this.mName = in.readString();
        this.mImage = in.readString();
        this.mArea = in.readString();
        this.mRegion = in.readString();
        this.mPrice = in.readString();
        // Labels are rebuilt through LabelBean.CREATOR into a new ArrayList.
        this.mAllLabels = in.createTypedArrayList(LabelBean.CREATOR);
        this.mHightlight = in.readInt();
        this.mApartmentCount = in.readInt();
        this.mMinArea = in.readString();
        this.mMaxArea = in.readString();
        this.mAddTop = in.readInt();
        this.mHot = in.readInt();
    }

    /**
     * Android uses this CREATOR to rebuild a HouseBean from a parcel and to allocate typed arrays.
     */
    public static final Parcelable.Creator<HouseBean> CREATOR = new Parcelable.Creator<HouseBean>() {
        @Override
        public HouseBean createFromParcel(Parcel source) {
            return new HouseBean(source);
        }

        @Override
        public HouseBean[] newArray(int size) {
            return new HouseBean[size];
        }
    };
}
