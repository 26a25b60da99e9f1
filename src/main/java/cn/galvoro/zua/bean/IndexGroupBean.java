/*
 * Groups three lists of IndexGroupChildBean, read from the JSON keys "teams", "office" and
 * "tradingAreas", and makes them Parcelable so they can be passed between Android components.
 * writeToParcel and the Parcel constructor must handle the lists in the same order, teams, offices
 * and then trading areas, because a Parcel is read back by position only.
 */
package cn.galvoro.zua.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class IndexGroupBean implements Parcelable {

    @SerializedName("teams")
    private List<IndexGroupChildBean> mTeams;

    @SerializedName("office")
    private List<IndexGroupChildBean> mOffices;

    @SerializedName("tradingAreas")
    private List<IndexGroupChildBean> mTradingAreas;

    public List<IndexGroupChildBean> getTeams() {
        return mTeams;
    }

    public void setTeams(List<IndexGroupChildBean> teams) {
        mTeams = teams;
    }

    public List<IndexGroupChildBean> getOffices() {
        return mOffices;
    }

    public void setOffices(List<IndexGroupChildBean> offices) {
        mOffices = offices;
    }

    public List<IndexGroupChildBean> getTradingAreas() {
        return mTradingAreas;
    }

    public void setTradingAreas(List<IndexGroupChildBean> tradingAreas) {
        mTradingAreas = tradingAreas;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes with writeList, so each element is stored as a generic value; the reading side
        // needs a class loader to rebuild the elements.
        dest.writeList(this.mTeams);
        dest.writeList(this.mOffices);
        dest.writeList(this.mTradingAreas);
    }

    public IndexGroupBean() {
    }

    protected IndexGroupBean(Parcel in) {
        // readList fills an existing list and does not create one, so each field gets a fresh
        // ArrayList first; after unparceling, all three lists are therefore non-null.
        this.mTeams = new ArrayList<IndexGroupChildBean>();
        // IndexGroupChildBean's class loader is passed so the elements written by writeList can be
        // resolved back to that class.
        in.readList(this.mTeams, IndexGroupChildBean.class.getClassLoader());
        this.mOffices = new ArrayList<IndexGroupChildBean>();
        in.readList(this.mOffices, IndexGroupChildBean.class.getClassLoader());
        this.mTradingAreas = new ArrayList<IndexGroupChildBean>();
        in.readList(this.mTradingAreas, IndexGroupChildBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<IndexGroupBean> CREATOR = new Parcelable.Creator<IndexGroupBean>() {
        @Override
        public IndexGroupBean createFromParcel(Parcel source) {
            return new IndexGroupBean(source);
        }

        @Override
        public IndexGroupBean[] newArray(int size) {
            return new IndexGroupBean[size];
        }
    };
}
