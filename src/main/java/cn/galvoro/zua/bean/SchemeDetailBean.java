/*
 * Holds one scheme's detail as Gson parses it from JSON: the consultant's name, title, phone and
 * avatar, a share link and a list of MansionsBean entries, plus a scheme id set in code. It
 * implements Parcelable so the whole object, nested mansion list included, can travel in an Intent
 * or Bundle. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order.
 */
package cn.galvoro.zua.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SchemeDetailBean implements Parcelable {
    @SerializedName("consultantName")
    private String mConsultantName;
    @SerializedName("consultantTitle")
    private String mConsultantLevel;
    @SerializedName("consultantPhone")
    private String mConsultantPhone;
    @SerializedName("consultantHeaderImg")
    private String mConsultantAvatar;
    @SerializedName("shareLink")
    private String mShareLink;
    @SerializedName("mansions")
    private List<MansionsBean> mAllMansions;
    private int                mSchemeId;

    public String getConsultantName() {
        return mConsultantName;
    }

    public void setConsultantName(String consultantName) {
        this.mConsultantName = consultantName;
    }

    public String getConsultantLevel() {
        return mConsultantLevel;
    }

    public void setConsultantLevel(String consultantLevel) {
        this.mConsultantLevel = consultantLevel;
    }

    public String getConsultantPhone() {
        return mConsultantPhone;
    }

    public void setConsultantPhone(String consultantPhone) {
        this.mConsultantPhone = consultantPhone;
    }

    public String getConsultantAvatar() {
        return mConsultantAvatar;
    }

    public void setConsultantAvatar(String consultantAvatar) {
        this.mConsultantAvatar = consultantAvatar;
    }

    public String getShareLink() {
        return mShareLink;
    }

    public void setShareLink(String shareLink) {
        this.mShareLink = shareLink;
    }

    public List<MansionsBean> getAllMansions() {
        return mAllMansions;
    }

    public void setAllMansions(List<MansionsBean> allMansions) {
        this.mAllMansions = allMansions;
    }

    public int getSchemeId() {
        return mSchemeId;
    }

    public void setSchemeId(int schemeId) {
        this.mSchemeId = schemeId;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mConsultantName);
        dest.writeString(this.mConsultantLevel);
        dest.writeString(this.mConsultantPhone);
        dest.writeString(this.mConsultantAvatar);
        // A null list is written as a marker and comes back as null from createTypedArrayList, so
        // readers of getAllMansions must still handle null.
        dest.writeTypedList(this.mAllMansions);
        dest.writeInt(this.mSchemeId);
        // The share link is written last even though it is declared earlier, and the Parcel
        // constructor also reads it last; moving it on only one side would misalign the reads.
        dest.writeString(this.mShareLink);
    }

    public SchemeDetailBean() {
    }

    protected SchemeDetailBean(Parcel in) {
        this.mConsultantName = in.readString();
        this.mConsultantLevel = in.readString();
        this.mConsultantPhone = in.readString();
        this.mConsultantAvatar = in.readString();
        this.mAllMansions = in.createTypedArrayList(MansionsBean.CREATOR);
        this.mSchemeId = in.readInt();
        this.mShareLink = in.readString();
    }

    public static final Creator<SchemeDetailBean> CREATOR = new Creator<SchemeDetailBean>() {
        @Override public SchemeDetailBean createFromParcel(Parcel source) {
            return new SchemeDetailBean(source);
        }

        @Override public SchemeDetailBean[] newArray(int size) {
            return new SchemeDetailBean[size];
        }
    };
}
