/*
 * Callback for a chosen filter item and its type; one overload also carries a refilter flag.
 */
package cn.galvoro.zua.widget.filter;

import cn.galvoro.zua.bean.FilterBean;

public interface IFilterSelectListener {
    public void onFilterSelect(int filterType, FilterBean filterItem);
    public void onFilterSelect(int filterType, FilterBean filterItem, boolean needRefilter);
}
