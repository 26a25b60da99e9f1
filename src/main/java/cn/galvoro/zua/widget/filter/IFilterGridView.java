package cn.galvoro.zua.widget.filter;

import cn.galvoro.zua.bean.FilterBean;

/**
 * Contract for grid-style filter views.
 */
public interface IFilterGridView {
    /**
     * set filter wrapper bean, update data;
     */
    public void setFilter(FilterBean filterWrapper);

    /**
     * reset all filter;
     */
    public void reset();

    /**
     * listener for select change
     */
    public void setFilterSelectChangeListener(FilterBuildingView.IFilterSelectChangeListener listener);

    /**
     * get select FilterBean
     */
    public FilterBean getSelectFilter();

    /**
     * get All select FilterBean
     * @throws IllegalArgumentException
     */
    public FilterBean getAllSelectFilter() throws IllegalArgumentException;

    /**
     * set select filter;
     */
    public void setCurrentFilter(FilterBean filterItem);


}
