/*
 * Represents one system message as Gson reads it: a title, message text, creation time, a urlType
 * value, a urlId, a role type and an id, plus a local read flag. The nested Type class groups four
 * int constants, 0 to 3, that callers can compare with getType. It implements Parcelable so a
 * message, read flag included, can be passed to another screen, with writeToParcel and the Parcel
 * constructor keeping one field order.
 */
package cn.galvoro.zua.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SystemMessageBean implements Parcelable {

    @SerializedName("messageName")
    private String mTitle;
    @SerializedName("urlType")
    private int mType;
    @SerializedName("createTime")
    private String     mCreateTime;
    @SerializedName("message")
    private String     mMessage;
    /**
     * Maps urlId, not id; the message's own id arrives under the key id and goes into mId below.
     */
    @SerializedName("urlId")
    private int     mMessageId;
    @SerializedName("roleType")
    private int     mRoleType;
    @SerializedName("id")
    private int     mId;
    private boolean isRead;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public int getType() {
        return mType;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String mCreateTime) {
        this.mCreateTime = mCreateTime;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public int getMessageId() {
        return mMessageId;
    }

    public void setMessageId(int mMessageId) {
        this.mMessageId = mMessageId;
    }

    public int getRoleType() {
        return mRoleType;
    }

    public void setRoleType(int mRoleType) {
        this.mRoleType = mRoleType;
    }

    public int getId() {
        return mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public SystemMessageBean() {
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mTitle);
        dest.writeInt(this.mType);
        dest.writeString(this.mCreateTime);
        dest.writeString(this.mMessage);
        dest.writeInt(this.mMessageId);
        dest.writeInt(this.mRoleType);
        dest.writeInt(this.mId);
        // The read flag is written as one byte, 1 or 0, and restored as true for any non-zero
        // byte.
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
    }

    protected SystemMessageBean(Parcel in) {
        this.mTitle = in.readString();
        this.mType = in.readInt();
        this.mCreateTime = in.readString();
        this.mMessage = in.readString();
        this.mMessageId = in.readInt();
        this.mRoleType = in.readInt();
        this.mId = in.readInt();
        this.isRead = in.readByte() != 0;
    }

    /**
     * These are plain int constants rather than an enum, so a urlType outside 0 to 3 is just
     * another int and needs a default branch wherever it is checked.
     */
    public static class Type {
        public static final int TYPE_DETAIL     = 0;
        public static final int TYPE_CONTRACT   = 1;
        public static final int TYPE_ORDER      = 2;
        public static final int TYPE_COUNSELOR = 3;
    }

    public static final Creator<SystemMessageBean> CREATOR = new Creator<SystemMessageBean>() {
        @Override public SystemMessageBean createFromParcel(Parcel source) {
            return new SystemMessageBean(source);
        }

        @Override public SystemMessageBean[] newArray(int size) {
            return new SystemMessageBean[size];
        }
    };
}
