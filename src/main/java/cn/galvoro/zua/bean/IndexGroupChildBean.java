/*
 * Holds a tile's id, name and banner. Gson fills it, and CREATOR rebuilds it from a Parcel.
 * writeToParcel writes one int and then two strings, and the Parcel constructor reads them back
 * with matching calls in the same order.
 */
package cn.galvoro.zua.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One tile of an index group (teams, office, trading areas): a name over a picture; the id opens
 * the group's buildings. Parcelable because IndexGroupBean writes its lists into a Parcel.
 */
public class IndexGroupChildBean implements Parcelable {

    /**
     * An int field, so Gson leaves 0 when the key is absent.
     */
    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("banner")
    private String mBanner;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getBanner() {
        return mBanner;
    }

    /**
     * No-argument constructor used by Gson.
     */
    public IndexGroupChildBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first here and in the reader. Reading a string where an int was written
        // would shift and corrupt every later field.
        dest.writeInt(this.mId);
        dest.writeString(this.mName);
        dest.writeString(this.mBanner);
    }

    protected IndexGroupChildBean(Parcel in) {
        this.mId = in.readInt();
        this.mName = in.readString();
        this.mBanner = in.readString();
    }

    public static final Parcelable.Creator<IndexGroupChildBean> CREATOR = new Parcelable.Creator<IndexGroupChildBean>() {
        @Override
        public IndexGroupChildBean createFromParcel(Parcel source) {
            return new IndexGroupChildBean(source);
        }

        @Override
        public IndexGroupChildBean[] newArray(int size) {
            // Array slots start null until filled.
            return new IndexGroupChildBean[size];
        }
    };
}
