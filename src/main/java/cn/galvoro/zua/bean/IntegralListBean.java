/*
 * Wraps one page of IntegralBean rows together with a has-next flag, both filled by Gson.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of integral history inside ConsultantIntegralBean ("page"), with the same keys as
 * PageModel.
 */
public class IntegralListBean {

    /**
     * Null rather than empty when the key is missing, so it must be checked before iterating over
     * it.
     */
    @SerializedName("result")
    private List<IntegralBean> mResult;
    /**
     * False when the key is missing, which stops further paging.
     */
    @SerializedName("isHasNext")
    private boolean mHasNext;

    public List<IntegralBean> getResult() {
        return mResult;
    }

    public boolean isHasNext() {
        return mHasNext;
    }
}
