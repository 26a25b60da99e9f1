/*
 * Wraps a counselor list. The constructor and setter store the caller's reference as given, null
 * included, so the sender and receivers share one list object.
 */
package cn.galvoro.zua.event;

import cn.galvoro.zua.bean.CounselorBean;

import java.util.ArrayList;

/**
 * 首页刷新
 */
public class IndexCounselorDataRefreshEvent {

    private ArrayList<CounselorBean> mCounselorBeanList;


    public IndexCounselorDataRefreshEvent(ArrayList<CounselorBean> mCounselorBeanList) {
        this.mCounselorBeanList = mCounselorBeanList;
    }

    public ArrayList<CounselorBean> getCounselorBeanList() {
        return mCounselorBeanList;
    }

    public void setCounselorBeanList(ArrayList<CounselorBean> mCounselorBeanList) {
        this.mCounselorBeanList = mCounselorBeanList;
    }
}
