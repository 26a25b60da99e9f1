/*
 * Groups a consultant's integral score with a list of ConsultantTitleBean entries, a paged
 * IntegralListBean and a title string. It only stores and returns these values, and it has no
 * annotations, so field names must match whatever source fills it.
 */
package cn.galvoro.zua.bean;

import java.util.List;

public class ConsultantIntegralBean {
    private List<ConsultantTitleBean> consultantTitle;
    private int consultantIntegral;
    private IntegralListBean page;
    private String title;

    public List<ConsultantTitleBean> getConsultantTitle() {
        return consultantTitle;
    }

    public void setConsultantTitle(List<ConsultantTitleBean> consultantTitle) {
        this.consultantTitle = consultantTitle;
    }

    public int getConsultantIntegral() {
        return consultantIntegral;
    }

    public void setConsultantIntegral(int consultantIntegral) {
        this.consultantIntegral = consultantIntegral;
    }

    public IntegralListBean getPage() {
        return page;
    }

    public void setPage(IntegralListBean page) {
        this.page = page;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
