/*
 * Holds one page of a paged response as Gson maps it: the JSON "result" list goes into mAllResult,
 * and "isHasNext" says whether another page follows.
 */
package cn.galvoro.zua.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 分页模型
 */
public class PageModel<T> {
    @SerializedName("result")
    private List<T> mAllResult;
    @SerializedName("isHasNext")
    private boolean mHasNext ;//是否有下一页

    public List<T> getAllResult() {
        return mAllResult;
    }

    public void setAllResult(List<T> allResult) {
        mAllResult = allResult;
    }

    public boolean isHasNext() {
        return mHasNext;
    }

    public void setHasNext(boolean hasNext) {
        mHasNext = hasNext;
    }
}
