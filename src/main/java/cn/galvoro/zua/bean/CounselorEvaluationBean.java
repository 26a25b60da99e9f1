/*
 * Stores the four string fields of one evaluation, filled by Gson from JSON, and lets them travel
 * through a Parcel. writeToParcel writes the fields in a fixed order, and the protected
 * constructor reads them back in that same order. CREATOR is the hook the framework uses to
 * rebuild single instances and arrays of them.
 */
package cn.galvoro.zua.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One tenant's evaluation of a counselor. Filled by Gson and carried inside CounselorDetailBean's
 * parcel, so writeToParcel and the Parcel constructor must keep the same order.
 */
public class CounselorEvaluationBean implements Parcelable {

    @SerializedName("username")
    private String mUsername;
    @SerializedName("content")
    private String mContent;
    /**
     * Star score as text, e.g. "4.5"; callers parse it with Float.valueOf, so it must not be null.
     */
    @SerializedName("score")
    private String mScore;
    @SerializedName("createTime")
    private String mCreateTime;

    /**
     * No-argument constructor for Gson; every field starts null.
     */
    public CounselorEvaluationBean() {
    }

    public String getUsername() {
        return mUsername;
    }

    public String getContent() {
        return mContent;
    }

    public String getScore() {
        return mScore;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, never file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes username, content, score, then createTime. All four are strings, so if this order
        // and the reader's order drift apart, the fields swap silently instead of failing.
        dest.writeString(mUsername);
        dest.writeString(mContent);
        dest.writeString(mScore);
        dest.writeString(mCreateTime);
    }

    /**
     * Each readString consumes the next value the writer put in the parcel, in the same position.
     */
    protected CounselorEvaluationBean(Parcel in) {
        mUsername = in.readString();
        mContent = in.readString();
        mScore = in.readString();
        mCreateTime = in.readString();
    }

    public static final Creator<CounselorEvaluationBean> CREATOR = new Creator<CounselorEvaluationBean>() {
        @Override
        public CounselorEvaluationBean createFromParcel(Parcel source) {
            return new CounselorEvaluationBean(source);
        }

        @Override
        public CounselorEvaluationBean[] newArray(int size) {
            // Array slots start null until the framework fills them.
            return new CounselorEvaluationBean[size];
        }
    };
}
