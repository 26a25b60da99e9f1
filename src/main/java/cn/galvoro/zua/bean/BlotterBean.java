/*
 * Wraps the JSON "result" array of BlotterDetailBean records. Gson builds the list, which stays
 * null when the key is missing.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BlotterBean {
    /**
     * 交易记录
     */
    @SerializedName("result")
    private List<BlotterDetailBean> mAllResult;

    public List<BlotterDetailBean> getAllResult() {
        return mAllResult;
    }

    public void setAllResult(List<BlotterDetailBean> allResult) {
        mAllResult = allResult;
    }
}
