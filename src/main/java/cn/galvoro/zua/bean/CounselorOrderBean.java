/*
 * Stores one order record, made up of an id, area, unit price, price, create time, building name
 * and a date string, as parsed by Gson and passed around as a Parcelable. Every field except mDate
 * uses its Java name as its JSON key. Two getters fall back to a second field when the first holds
 * no value.
 */
package cn.galvoro.zua.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CounselorOrderBean implements Parcelable {

    private int id;
    private double area;//面积/
    private double unitPrice;//每平米价格
    private double price;//价格
    private String createTime;//租用时间
    private String mansionName;//楼盘名字
    /**
     * Filled from the JSON key "data", and used as the fallback time in getCreateTime.
     */
    @SerializedName("data")
    private String mDate;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getArea() {
        return area;
    }

    public void setArea(double area) {
        this.area = area;
    }

    /**
     * A price of exactly 0 is treated as absent, and unitPrice is returned instead. For example,
     * price 0 with unitPrice 45.5 returns 45.5, while price 3000 returns 3000 whatever unitPrice
     * holds. setPrice still stores the raw value.
     */
    public double getPrice() {
        return price==0 ? unitPrice: price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getCreateTime() {
        // A null or empty createTime falls back to mDate, which may itself be null.
        return createTime==null||createTime.length()==0? mDate : createTime ;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }
    public String getMansionName() {
        return mansionName;
    }

    public void setMansionName(String mansionName) {
        this.mansionName = mansionName;
    }
    public CounselorOrderBean() {
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * unitPrice is written here, so after a parcel round trip getPrice() can still fall back to
     * it when price is 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeDouble(this.area);
        dest.writeDouble(this.unitPrice);
        dest.writeDouble(this.price);
        dest.writeString(this.createTime);
        dest.writeString(this.mansionName);
        dest.writeString(this.mDate);
    }

    /**
     * The read order must match writeToParcel exactly: id, area, unitPrice, price, createTime,
     * mansionName, mDate.
     */
    protected CounselorOrderBean(Parcel in) {
        this.id = in.readInt();
        this.area = in.readDouble();
        this.unitPrice = in.readDouble();
        this.price = in.readDouble();
        this.createTime = in.readString();
        this.mansionName = in.readString();
        this.mDate = in.readString();
    }

    /**
     * Android rebuilds orders through this CREATOR, including when CounselorDetailBean reads its
     * order list.
     */
    public static final Creator<CounselorOrderBean> CREATOR = new Creator<CounselorOrderBean>() {
        @Override
        public CounselorOrderBean createFromParcel(Parcel source) {
            return new CounselorOrderBean(source);
        }

        @Override
        public CounselorOrderBean[] newArray(int size) {
            return new CounselorOrderBean[size];
        }
    };
}
