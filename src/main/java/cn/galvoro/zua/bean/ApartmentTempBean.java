/*
 * Carries an apartment's building name, apartment name and id between Android components as a
 * Parcelable; unlike ApartmentDetailBean it has no JSON key mapping.
 */
package cn.galvoro.zua.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ApartmentTempBean implements Parcelable{
    private String mMansionName;
    private String mApartmentName;
    private int mApartmentId;

    public ApartmentTempBean(String mMansionName, String mApartmentName, int mApartmentId) {
        this.mMansionName = mMansionName;
        this.mApartmentName = mApartmentName;
        this.mApartmentId = mApartmentId;
    }

    /**
     * Reads string, string, int in the order writeToParcel writes them; changing one side alone
     * shifts the fields.
     */
    protected ApartmentTempBean(Parcel in) {
        mMansionName = in.readString();
        mApartmentName = in.readString();
        mApartmentId = in.readInt();
    }

    /**
     * Public static field through which Android recreates instances from a parcel.
     */
    public static final Creator<ApartmentTempBean> CREATOR = new Creator<ApartmentTempBean>() {
        @Override
        public ApartmentTempBean createFromParcel(Parcel in) {
            return new ApartmentTempBean(in);
        }

        @Override
        public ApartmentTempBean[] newArray(int size) {
            return new ApartmentTempBean[size];
        }
    };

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

    public int getApartmentId() {
        return mApartmentId;
    }

    public void setApartmentId(int apartmentId) {
        mApartmentId = apartmentId;
    }


    @Override
    public int describeContents() {
        // Returns 0 since no file descriptors are stored.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null names are written as null strings and read back as null.
        dest.writeString(mMansionName);
        dest.writeString(mApartmentName);
        dest.writeInt(mApartmentId);
    }
}
