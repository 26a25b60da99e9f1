/*
 * Holds travel information as six strings read by Gson: a walk, metro and drive entry, each paired
 * with a time string. It implements Parcelable and writes and reads the six strings in one fixed
 * order, so the object can be passed between screens.
 */
package cn.galvoro.zua.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TrafficBean implements Parcelable {
    @SerializedName("walk")
    private String mWalk;
    /**
     * Each mode has a value and a separate time string, and both stay as text, so any numeric use
     * requires parsing.
     */
    @SerializedName("walkTime")
    private String mWalkTime;
    @SerializedName("metro")
    private String mMetro;
    @SerializedName("metroTime")
    private String mMetroTime;
    @SerializedName("drive")
    private String mDrive;
    @SerializedName("driveTime")
    private String mDriveTime;

    public String getWalk() {
        return mWalk;
    }

    public void setWalk(String walk) {
        this.mWalk = walk;
    }

    public String getWalkTime() {
        return mWalkTime;
    }

    public void setWalkTime(String walkTime) {
        this.mWalkTime = walkTime;
    }

    public String getMetro() {
        return mMetro;
    }

    public void setMetro(String metro) {
        this.mMetro = metro;
    }

    public String getMetroTime() {
        return mMetroTime;
    }

    public void setMetroTime(String metroTime) {
        this.mMetroTime = metroTime;
    }

    public String getDrive() {
        return mDrive;
    }

    public void setDrive(String drive) {
        this.mDrive = drive;
    }

    public String getDriveTime() {
        return mDriveTime;
    }

    public void setDriveTime(String driveTime) {
        this.mDriveTime = driveTime;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order walk, walk time, metro, metro time, drive, drive time must match the Parcel
        // constructor exactly; a Parcel holds no field names, so a swapped pair would silently
        // exchange values.
        dest.writeString(this.mWalk);
        dest.writeString(this.mWalkTime);
        dest.writeString(this.mMetro);
        dest.writeString(this.mMetroTime);
        dest.writeString(this.mDrive);
        dest.writeString(this.mDriveTime);
    }

    /**
     * Gson and callers build instances through this no-argument constructor, and all fields start
     * null.
     */
    public TrafficBean() {
    }

    protected TrafficBean(Parcel in) {
        this.mWalk = in.readString();
        this.mWalkTime = in.readString();
        this.mMetro = in.readString();
        this.mMetroTime = in.readString();
        this.mDrive = in.readString();
        this.mDriveTime = in.readString();
    }

    public static final Creator<TrafficBean> CREATOR = new Creator<TrafficBean>() {
        @Override
        public TrafficBean createFromParcel(Parcel source) {
            return new TrafficBean(source);
        }

        @Override
        public TrafficBean[] newArray(int size) {
            return new TrafficBean[size];
        }
    };
}
