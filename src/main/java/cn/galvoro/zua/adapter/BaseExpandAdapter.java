/*
 * Holds the item list, the has-more flag and the page size for an ExpandListView, which registers
 * itself as the single observer and is told to refresh after list changes. setItems replaces the
 * list and addItems appends its non-null items; both record whether the source has more.
 */
package cn.galvoro.zua.adapter;

import android.content.Context;

import cn.galvoro.zua.widget.expand.ExpandListView;
import cn.galvoro.zua.widget.expand.IExpandAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * expand BaseAdapter
 */

public abstract class BaseExpandAdapter<T> implements IExpandAdapter<T> {
	private List<T> mItems;
	private Context mContext;
	/**
	 * Set by registerDataObserver; notifyDataSetChange does nothing while it is null.
	 */
	private ExpandListView mDataObserver;
	private boolean mHasMore;
	private int mPageSize;

	public BaseExpandAdapter(Context context) {
		this(context, null);
	}

	public BaseExpandAdapter(Context context, List<T> items) {
		mContext = context;
		mItems = items == null ? new ArrayList<T>() : items;
	}

	@Override
	public List<T> getItems() {
		return mItems;
	}

	@Override
	public void setItems(List<T> items, boolean hasMore) {
		mItems = items == null ? new ArrayList<T>() : items;
		mHasMore = hasMore;
		notifyDataSetChange();
	}

	@Override
	public void addItems(List<T> items, boolean hasMore) {
		// hasMore is recorded even for a null list, but the observer is notified only when a list
		// was passed.
		mHasMore = hasMore;
		if(items != null) {
			for (T item: items) {
				if(item != null) {
					mItems.add(item);
				}
			}
			notifyDataSetChange();
		}
	}

	@Override
	public void notifyDataSetChange() {
		if (mDataObserver != null) {
			mDataObserver.notifyDataSetChange();
		}
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public T getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public void registerDataObserver(ExpandListView dataObserver) {
		// Notifies at once, so a newly attached view renders items that were set before
		// registration.
		mDataObserver = dataObserver;
		notifyDataSetChange();
	}

	@Override
	public void unRegisterDataObserver() {
		mDataObserver = null;
	}

	@Override
	public void clear() {
		// Skips the refresh when the list is already empty.
		if (getCount() > 0) {
			mItems.clear();
			notifyDataSetChange();
		}
	}

	@Override
	public boolean hasMore() {
		return mHasMore;
	}

	protected Context getContext() {
		return mContext;
	}

	@Override
	public int getPageSize() {
		return mPageSize;
	}

	@Override
	public void setPageSize(int pageSize) {
		mPageSize = pageSize;
	}
}
