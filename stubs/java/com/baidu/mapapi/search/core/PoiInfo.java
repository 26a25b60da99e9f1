/* Stand-in for the Baidu Map SDK: one point of interest (name, address, position); Parcelable so it can travel in a Bundle. */
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo implements Parcelable {
    public String name;
    public String address;
    public LatLng location;

    public PoiInfo() {
    }

    protected PoiInfo(Parcel in) {
        name = in.readString();
        address = in.readString();
        if (in.readInt() != 0) {
            double latitude = in.readDouble();
            double longitude = in.readDouble();
            location = new LatLng(latitude, longitude);
        }
    }

    /**
     * Only the name, address and location are parcelled here, while the Baidu SDK's PoiInfo
     * carries more fields, such as uid and city.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeInt(location == null ? 0 : 1);
        if (location != null) {
            dest.writeDouble(location.latitude);
            dest.writeDouble(location.longitude);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel in) {
            return new PoiInfo(in);
        }

        @Override
        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };
}
