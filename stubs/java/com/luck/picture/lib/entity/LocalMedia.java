/* Stand-in for PictureSelector 2.x: one chosen file; getAndroidQToPath falls back to the path when no copy path was set. Parcelable so it travels in a result Intent. */
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalMedia implements Parcelable {
    private String mPath;
    private String mAndroidQToPath;

    public LocalMedia() {
    }

    public LocalMedia(String path) {
        mPath = path;
    }

    protected LocalMedia(Parcel in) {
        mPath = in.readString();
        mAndroidQToPath = in.readString();
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    /**
     * PictureSelector's own getter returns the stored copy path even when it is null; only this
     * stub substitutes the original path.
     */
    public String getAndroidQToPath() {
        return mAndroidQToPath != null ? mAndroidQToPath : mPath;
    }

    public void setAndroidQToPath(String androidQToPath) {
        mAndroidQToPath = androidQToPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPath);
        dest.writeString(mAndroidQToPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
