/*
 * Unwraps the "page" object of a marketing detail response, turning its "result" array into the
 * list of MarketMemberBean entries.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MarketDetailWrapperBean {
    @SerializedName("result")
    private List<MarketMemberBean> mAllMembers;

    public List<MarketMemberBean> getAllMembers() {
        return mAllMembers;
    }

    public void setAllMembers(List<MarketMemberBean> mAllMembers) {
        this.mAllMembers = mAllMembers;
    }
}
