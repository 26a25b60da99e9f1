/*
 * Holds a building's id, name, intro and banner image. Gson fills it from JSON, and CREATOR
 * rebuilds it from a Parcel. Writing and reading use the same sequence of one int followed by
 * three strings, so any field added must be placed at the same position on both sides.
 */
package cn.galvoro.zua.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A hot building on the index page ("mansions"), passed to the bottom tabs as a Parcelable. The
 * id is the building's id, as BuildingDetailActivity takes it.
 */
public class IndexHouseBean implements Parcelable {

    /**
     * An int field, so a reply without an id yields 0 rather than failing.
     */
    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("intro")
    private String mIntro;

    @SerializedName("bannerImage")
    private String mBannerImage;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getIntro() {
        return mIntro;
    }

    public String getBannerImage() {
        return mBannerImage;
    }

    /**
     * No-argument constructor for Gson; the strings start null.
     */
    public IndexHouseBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only an int and strings.
        return 0;
    }

    /**
     * Write order must match the read order in the Parcel constructor: id, name, intro, banner
     * image.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mId);
        dest.writeString(this.mName);
        dest.writeString(this.mIntro);
        dest.writeString(this.mBannerImage);
    }

    /**
     * Mirrors writeToParcel: one readInt and then three readString calls, each consuming exactly
     * what the writer put at that position. A null string comes back as null.
     */
    protected IndexHouseBean(Parcel in) {
        this.mId = in.readInt();
        this.mName = in.readString();
        this.mIntro = in.readString();
        this.mBannerImage = in.readString();
    }

    public static final Parcelable.Creator<IndexHouseBean> CREATOR = new Parcelable.Creator<IndexHouseBean>() {
        @Override
        public IndexHouseBean createFromParcel(Parcel source) {
            return new IndexHouseBean(source);
        }

        @Override
        public IndexHouseBean[] newArray(int size) {
            // Array slots start null until the framework fills them.
            return new IndexHouseBean[size];
        }
    };
}
