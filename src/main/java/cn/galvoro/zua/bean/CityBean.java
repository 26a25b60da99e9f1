/*
 * Carries a city's name and coordinates, filled by Gson from the keys name, lat and lng, and
 * passed between components as a Parcelable. writeToParcel and the Parcel constructor work as a
 * pair. CREATOR rebuilds an instance by reading the three strings back in the same order they were
 * written.
 */
package cn.galvoro.zua.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A city the app serves, from the index payload ("citys"); handed to SelectCityActivity as a
 * Parcelable. The coordinates stay strings as sent by the server, and callers parse them.
 */
public class CityBean implements Parcelable {

    @SerializedName("name")
    private String mName;

    @SerializedName("lat")
    private String mLat;

    @SerializedName("lng")
    private String mLng;

    public String getName() {
        return mName;
    }

    public String getLat() {
        return mLat;
    }

    public String getLng() {
        return mLng;
    }

    /**
     * Public no-argument constructor used by Gson; all fields stay null until deserialized.
     */
    public CityBean() {
    }

    @Override
    public int describeContents() {
        // Only strings are written and no file descriptors, so no content flags are needed.
        return 0;
    }

    /**
     * Write order must match the read order in the Parcel constructor: name, lat, lng.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mName);
        dest.writeString(this.mLat);
        dest.writeString(this.mLng);
    }

    /**
     * readString gives back null where writeString wrote null, so a city with a missing coordinate
     * survives the round trip unchanged.
     */
    protected CityBean(Parcel in) {
        this.mName = in.readString();
        this.mLat = in.readString();
        this.mLng = in.readString();
    }

    public static final Parcelable.Creator<CityBean> CREATOR = new Parcelable.Creator<CityBean>() {
        @Override
        public CityBean createFromParcel(Parcel source) {
            return new CityBean(source);
        }

        @Override
        public CityBean[] newArray(int size) {
            // Returns an array of nulls of the given size, which the framework then fills.
            return new CityBean[size];
        }
    };
}
