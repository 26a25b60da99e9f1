/*
 * Records one transaction as Gson reads it: an id, a date string under the key data, and the area
 * and unit price as doubles. It implements Parcelable, and writeToParcel and the Parcel
 * constructor both use the order id, date, area, unit price.
 */
package cn.galvoro.zua.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TransactionRecordBean implements Parcelable {
    @SerializedName("id")
    private int     mId;
    /**
     * The JSON key is data while the getter is getCreateDate; keep the annotation value when
     * renaming the field.
     */
    @SerializedName("data")
    private String mCreateDate;
    @SerializedName("area")
    private double  mArea;
    @SerializedName("unitPrice")
    private double  mUnitPrice;

    /**
     * The only constructor declared here reads from a Parcel; there is no public no-argument
     * constructor.
     */
    protected TransactionRecordBean(Parcel in) {
        mId = in.readInt();
        mCreateDate = in.readString();
        mArea = in.readDouble();
        mUnitPrice = in.readDouble();
    }

    public static final Creator<TransactionRecordBean> CREATOR = new Creator<TransactionRecordBean>() {
        @Override
        public TransactionRecordBean createFromParcel(Parcel in) {
            return new TransactionRecordBean(in);
        }

        @Override
        public TransactionRecordBean[] newArray(int size) {
            return new TransactionRecordBean[size];
        }
    };

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public String getCreateDate() {
        return mCreateDate;
    }

    public void setCreateDate(String createDate) {
        this.mCreateDate = createDate;
    }

    public double getArea() {
        return mArea;
    }

    public void setArea(double area) {
        this.mArea = area;
    }

    public double getUnitPrice() {
        return mUnitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.mUnitPrice = unitPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order the Parcel constructor reads; the two doubles are adjacent, so
        // swapping them would exchange area and price without any error.
        dest.writeInt(mId);
        dest.writeString(mCreateDate);
        dest.writeDouble(mArea);
        dest.writeDouble(mUnitPrice);
    }


}
