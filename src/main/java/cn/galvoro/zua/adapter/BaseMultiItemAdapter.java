/*
 * Picks each row's layout by item type. Subclasses register type-to-layout pairs with addItemType,
 * each row's type comes from its MultiItemBean, and the holder is inflated from the matching
 * layout.
 */
package cn.galvoro.zua.adapter;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cn.galvoro.zua.bean.MultiItemBean;

/**
 * An adapter whose rows take their layout from the item type (addItemType).
 */
public abstract class BaseMultiItemAdapter<T extends MultiItemBean> extends BaseAdapter<T> {
    private final SparseIntArray mLayouts = new SparseIntArray();

    public BaseMultiItemAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItem(position).getItemType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // For a type that was never registered, SparseIntArray returns 0 as the layout id.
        return createBaseViewHolder(parent, mLayouts.get(viewType));
    }
}
