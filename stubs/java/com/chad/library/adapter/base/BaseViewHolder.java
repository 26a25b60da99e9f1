/* Stand-in for BaseRecyclerViewAdapterHelper 1.x: only the members Zua calls. */
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row holder that finds its child views once and keeps them; the setters return the holder so
 * calls can be chained.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, view);
            }
        }
        return (V) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    /**
     * Hidden views are GONE, so they take no space.
     */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public BaseViewHolder setAdapter(int viewId, Adapter adapter) {
        AdapterView view = getView(viewId);
        view.setAdapter(adapter);
        return this;
    }

    public BaseViewHolder setOnItemClickListener(int viewId, AdapterView.OnItemClickListener listener) {
        AdapterView<?> view = getView(viewId);
        view.setOnItemClickListener(listener);
        return this;
    }

    /**
     * A BaseQuickAdapter.OnItemChildClickListener is tied to this holder, so a click reports the
     * row's current position to the adapter's child click listener.
     */
    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        if (listener instanceof BaseQuickAdapter.OnItemChildClickListener) {
            ((BaseQuickAdapter.OnItemChildClickListener) listener).mHolder = this;
        }
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
