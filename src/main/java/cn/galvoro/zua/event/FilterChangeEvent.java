/*
 * Carries a filter type code and a growing list of FilterBean selections; isScreening reports
 * whether the code is 5, 6, 7 or 8.
 */
package cn.galvoro.zua.event;

import cn.galvoro.zua.bean.FilterBean;

import java.util.ArrayList;
import java.util.List;

public class FilterChangeEvent {

    private List<FilterBean> mAllFilters;
    private int mType;

    public FilterChangeEvent(int type){
        mType = type;
        mAllFilters = new ArrayList<>();
    }

    /**
     * Null arrays and null elements are skipped, so the list never holds null, but duplicates are
     * kept.
     */
    public void addFilters(FilterBean... filters) {
        if (filters != null){
            for (FilterBean f : filters){
                if (f != null)
                    mAllFilters.add(f);
            }
        }
    }

    /**
     * Returns the live list, so a caller's edits change this event.
     */
    public List<FilterBean> getAllFilters(){
        return mAllFilters;
    }

    public boolean isScreening(){
        if (mType == 6
                || mType == 7
                || mType == 8
                || mType == 5){
            return true;
        }

        return false;
    }

    public int getType() {
        return mType;
    }

    public void setType(int mType) {
        this.mType = mType;
    }
}
