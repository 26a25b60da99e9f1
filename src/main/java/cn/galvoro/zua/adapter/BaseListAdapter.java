/*
 * Keeps a list of items for ListView or GridView adapters and answers count, item and id from it,
 * leaving getView to subclasses. The list is never null: a null passed in becomes an empty
 * ArrayList. A non-null list is used directly, so later changes made to it by the caller show
 * through.
 */
package cn.galvoro.zua.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the ListView/GridView adapters: holds the items; subclasses build the rows in getView.
 */
public abstract class BaseListAdapter<T> extends android.widget.BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    private List<T> mItems;

    public BaseListAdapter(Context context) {
        this(context, null);
    }

    public BaseListAdapter(Context context, List<T> items) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mItems = items == null ? new ArrayList<T>() : items;
    }

    public List<T> getItems() {
        return mItems;
    }

    public void setItems(List<T> items) {
        mItems = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    /**
     * This does not call notifyDataSetChanged, so the caller must notify after removing. An
     * out-of-range position throws.
     */
    public void delete(int position) {
        mItems.remove(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    /**
     * The id is the position: callers use it as an index.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
