/*
 * Wraps one page of a statistics response: the areaNum and dealNum totals as doubles, with the
 * list rows under the page key parsed into a PageModel of StatisticsItemBean.
 */
package cn.galvoro.zua.bean;

import cn.galvoro.zua.network.model.PageModel;

import com.google.gson.annotations.SerializedName;

public class StatisticsWrapperBean {
    @SerializedName("areaNum")
    private double                           mTotalArea;
    @SerializedName("dealNum")
    private double                           mTurnover;
    /**
     * Gson takes the generic type from the field's declared type, so the rows come back as
     * StatisticsItemBean objects rather than raw maps.
     */
    @SerializedName("page")
    private PageModel<StatisticsItemBean> mResult;

    public double getTotalArea() {
        return mTotalArea;
    }

    public void setTotalArea(double totalArea) {
        this.mTotalArea = totalArea;
    }

    public double getTurnover() {
        return mTurnover;
    }

    public void setTurnover(double turnover) {
        this.mTurnover = turnover;
    }

    public PageModel<StatisticsItemBean> getResult() {
        return mResult;
    }

    public void setResult(PageModel<StatisticsItemBean> result) {
        this.mResult = result;
    }
}
