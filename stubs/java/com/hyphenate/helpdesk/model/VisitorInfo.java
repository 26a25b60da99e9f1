// Stand-in for the Hyphenate helpdesk (Kefu) SDK (not runnable here): the visitor's details sent
// with customer-service messages (nick name, name, phone). Parcelable so it can travel in an Intent.
package com.hyphenate.helpdesk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds only nick name, name and phone; the helpdesk SDK's VisitorInfo also offers setters for
 * details such as email and company, which this class lacks.
 */
public class VisitorInfo implements Parcelable {
    private String mNickName;
    private String mName;
    private String mPhone;

    VisitorInfo() {
    }

    public VisitorInfo nickName(String nickName) {
        mNickName = nickName;
        return this;
    }

    public VisitorInfo name(String name) {
        mName = name;
        return this;
    }

    public VisitorInfo phone(String phone) {
        mPhone = phone;
        return this;
    }

    public String getNickName() {
        return mNickName;
    }

    public String getName() {
        return mName;
    }

    public String getPhone() {
        return mPhone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mNickName);
        dest.writeString(mName);
        dest.writeString(mPhone);
    }

    public static final Creator<VisitorInfo> CREATOR = new Creator<VisitorInfo>() {
        @Override
        public VisitorInfo createFromParcel(Parcel in) {
            VisitorInfo info = new VisitorInfo();
            info.mNickName = in.readString();
            info.mName = in.readString();
            info.mPhone = in.readString();
            return info;
        }

        @Override
        public VisitorInfo[] newArray(int size) {
            return new VisitorInfo[size];
        }
    };

    @Override
    public String toString() {
        return "VisitorInfo{nickName=" + mNickName + ", name=" + mName + ", phone=" + mPhone + "}";
    }
}
