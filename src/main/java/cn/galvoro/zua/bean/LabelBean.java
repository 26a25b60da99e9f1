/*
 * Holds a single name string. Gson fills it, and it is written to or read from a Parcel as that
 * one string.
 */
package cn.galvoro.zua.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A building label such as "近地铁" ("labels" of HouseBean and MapRegionDetailBean). Parcelable
 * because HouseBean writes its labels as a typed list.
 */
public class LabelBean implements Parcelable {

    @SerializedName("name")
    private String mName;

    public String getName() {
        return mName;
    }

    /**
     * No-argument constructor for Gson; the name starts null.
     */
    public LabelBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only value written. The Parcel constructor reads exactly one string back, and null
        // survives the round trip.
        dest.writeString(this.mName);
    }

    protected LabelBean(Parcel in) {
        this.mName = in.readString();
    }

    public static final Parcelable.Creator<LabelBean> CREATOR = new Parcelable.Creator<LabelBean>() {
        @Override
        public LabelBean createFromParcel(Parcel source) {
            return new LabelBean(source);
        }

        @Override
        public LabelBean[] newArray(int size) {
            // Array slots start null until the framework fills them.
            return new LabelBean[size];
        }
    };
}
