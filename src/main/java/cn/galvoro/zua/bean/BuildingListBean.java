/*
 * Holds one page of a paged building search. It contains the paging counters and flags from the
 * response plus the page's BuildingBean entries under "result", all filled by Gson through field
 * annotations.
 */
package cn.galvoro.zua.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuildingListBean {
    /**
     * totalCount : 1
     * pageNo : 1
     * pageSize : 5
     * first : 1
     * totalPages : 1
     * nextPage : 1
     * prePage : 1
     * isHasNext : false
     * isHasPre : false
     * result : [{"provinceId":1,"provinceName":"上海市","regionId":"1","regionName":"上海市","districtId":1,"districtName":"浦东新区","mansionName":"创意园名称","mansionId":0,"areaId":1,"areaName":"张江","bannerImage":"/upload/1/2.jpg","latitude":"123","longitude":"456","address":"园区地址","priceType":"5 - 8 元／平米／天","apartmentType":"办公","minSquare":"50","subwayName":"世纪大道地铁站2号线","distance":"100m","isTop":1,"isApply":1,"applyType":1}]
     */

    /**
     * 总条目
     */
    @SerializedName("totalCount")
    private int mTotalCount;
    /**
     * 当前页
     * <p/>
     * pageNo=1
     */
    @SerializedName("pageNo")
    private int mPageNo;
    /**
     * 单页条目
     */
    @SerializedName("pageSize")
    private int mPageSize;
    /**
     * Read from "first" as an int. The sample value is 1, and nothing here gives it further
     * meaning.
     */
    @SerializedName("first")
    private int mFirst;
    /**
     * 总页数
     */
    @SerializedName("totalPages")
    private int mTotalPages;
    /**
     * 下一页
     */
    @SerializedName("nextPage")
    private int mNextPage;
    /**
     * 上一页
     */
    @SerializedName("prePage")
    private int mPrePage;

    /**
     * Gson sets this field from "isHasNext" directly. The accessors isHasNext and setHasNext are
     * not involved in parsing.
     */
    @SerializedName("isHasNext")
    private boolean mIsHasNext;

    @SerializedName("isHasPre")
    private boolean mIsHasPre;

    /**
     * 创意园列表数据
     */
    @SerializedName("result")
    private List<BuildingBean> mResult;

    public int getTotalCount() {
        return mTotalCount;
    }

    public void setTotalCount(int totalCount) {
        mTotalCount = totalCount;
    }

    public int getPageNo() {
        return mPageNo;
    }

    public void setPageNo(int pageNo) {
        mPageNo = pageNo;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public int getFirst() {
        return mFirst;
    }

    public void setFirst(int first) {
        mFirst = first;
    }

    public int getTotalPages() {
        return mTotalPages;
    }

    public void setTotalPages(int totalPages) {
        mTotalPages = totalPages;
    }

    /**
     * In the sample, a single page reports nextPage and prePage as 1 with both flags false. The
     * flags, not these numbers, tell whether another page exists.
     */
    public int getNextPage() {
        return mNextPage;
    }

    public void setNextPage(int nextPage) {
        mNextPage = nextPage;
    }

    public int getPrePage() {
        return mPrePage;
    }

    public void setPrePage(int prePage) {
        mPrePage = prePage;
    }

    public boolean isHasNext() {
        return mIsHasNext;
    }

    public void setHasNext(boolean hasNext) {
        mIsHasNext = hasNext;
    }

    public boolean isHasPre() {
        return mIsHasPre;
    }

    public void setHasPre(boolean hasPre) {
        mIsHasPre = hasPre;
    }

    /**
     * This is null when the response omits "result" and empty when the array is empty, so paging
     * code should handle both cases before reading entries.
     */
    public List<BuildingBean> getResult() {
        return mResult;
    }

    public void setResult(List<BuildingBean> result) {
        mResult = result;
    }
}
