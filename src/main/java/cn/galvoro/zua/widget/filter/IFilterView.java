package cn.galvoro.zua.widget.filter;

/**
 * add listener to filter select
 */
public interface IFilterView {
    /**
     * Pass null to stop receiving selection callbacks.
     */
    public void setFilterSelectListener(IFilterSelectListener selectListener);
}
