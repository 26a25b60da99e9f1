/*
 * Describes one selectable surround tag: an int type, two int resource references for its name and
 * picture, and a selection flag. It is built in code rather than from JSON and implements
 * Parcelable, so a list of tags and their selection state can be passed between screens.
 */
package cn.galvoro.zua.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SurroundTagBean implements Parcelable {

    private int     mSurroundNameRes;
    private int     mSurroundPicRes;
    private int     type;
    /**
     * Starts false and changes only through setSelect or a parcel read.
     */
    private boolean mSelect;

    /**
     * The arguments come as type, name resource, then picture resource, which is also the parcel
     * order but not the order the fields are declared in.
     */
    public SurroundTagBean(int type, int surroundNameRes, int surroundPicRes) {
        this.type = type;
        this.mSurroundNameRes = surroundNameRes;
        this.mSurroundPicRes = surroundPicRes;
    }

    public int getSurroundNameRes() {
        return mSurroundNameRes;
    }

    public void setSurroundNameRes(int surroundNameRes) {
        this.mSurroundNameRes = surroundNameRes;
    }

    public int getSurroundPicRes() {
        return mSurroundPicRes;
    }

    public void setSurroundPicRes(int surroundPicRes) {
        this.mSurroundPicRes = surroundPicRes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return mSelect;
    }

    public void setSelect(boolean select) {
        this.mSelect = select;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.mSurroundNameRes);
        dest.writeInt(this.mSurroundPicRes);
        // The flag travels as a single byte, 1 when selected and 0 otherwise, and any non-zero
        // byte reads back as true.
        dest.writeByte(this.mSelect ? (byte) 1 : (byte) 0);
    }

    protected SurroundTagBean(Parcel in) {
        this.type = in.readInt();
        this.mSurroundNameRes = in.readInt();
        this.mSurroundPicRes = in.readInt();
        this.mSelect = in.readByte() != 0;
    }

    public static final Creator<SurroundTagBean> CREATOR = new Creator<SurroundTagBean>() {
        @Override public SurroundTagBean createFromParcel(Parcel source) {
            return new SurroundTagBean(source);
        }

        @Override public SurroundTagBean[] newArray(int size) {
            return new SurroundTagBean[size];
        }
    };
}
