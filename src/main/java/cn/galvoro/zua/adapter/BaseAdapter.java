/*
 * Extends BaseQuickAdapter with app-level listener interfaces, load-more wiring and an end-of-list
 * footer. Each setOnItem...Listener stores the app callback and installs a private bridge that
 * forwards the library's events to it, ignoring them while the callback is null. The layout-id and
 * data constructors register the adapter itself as the library's load-more listener, so
 * onLoadMoreRequested relays to the OnLoadMoreListener set by setLoadMoreListener. After a page
 * loads, callers pass its items to notifyDataChangeAfter, which tells the library whether more
 * pages exist and otherwise appends mEndView once as a footer.
 */
package cn.galvoro.zua.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 指定默认刷新view，设置刷新监听
 */

public abstract class BaseAdapter<T> extends BaseQuickAdapter<T> implements BaseQuickAdapter.RequestLoadMoreListener {
	private OnLoadMoreListener mLoadMoreListener;

	protected View mEndView;
	private OnItemClickListener mOnItemClickListener;
	private OnItemLongClickListener mOnItemLongClickListener;
	private OnItemChildClickListener mOnItemChildClickListener;
	private OnItemChildLongClickListener mOnItemChildLongClickListener;

	public BaseAdapter(int layoutResId, List<T> data) {
		super(layoutResId, data);
		init();
	}

	public BaseAdapter(List<T> data) {
		super(data);
		init();
	}

	/**
	 * Unlike the other constructors, this one skips init, so load more is not opened by
	 * construction.
	 */
	public BaseAdapter(View contentView, List<T> data) {
		super(contentView, data);
	}

	private void init() {
		setOnLoadMoreListener(this);
	}

	public void setLoadMoreListener(OnLoadMoreListener listener) {
		this.mLoadMoreListener = listener;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
		setOnRecyclerViewItemClickListener(new SimpleOnRecyclerViewItemClickListener());
	}

	public void setOnItemLongClickListener(
			OnItemLongClickListener onItemLongClickListener) {
		mOnItemLongClickListener = onItemLongClickListener;
		setOnRecyclerViewItemLongClickListener(new SimpleOnRecyclerViewItemLongClickListener());
	}

	public void setOnItemChildClickListener(
			OnItemChildClickListener onItemChildClickListener) {
		mOnItemChildClickListener = onItemChildClickListener;
		setOnRecyclerViewItemChildClickListener(new SimpleOnRecyclerViewItemChildClickListener());
	}

	public void setOnItemChildLongClickListener(
			OnItemChildLongClickListener onItemChildLongClickListener) {
		mOnItemChildLongClickListener = onItemChildLongClickListener;
		setOnRecyclerViewItemChildLongClickListener(new SimpleOnRecyclerViewItemChildLongClickListener());
	}

	/**
	 * The typed setters above call these. A direct call replaces the bridge, and the stored app
	 * callback then no longer receives events.
	 */
	@Deprecated
	@Override
	public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
		super.setOnRecyclerViewItemClickListener(listener);
	}

	@Deprecated
	@Override
	public void setOnRecyclerViewItemChildClickListener(OnRecyclerViewItemChildClickListener listener) {
		super.setOnRecyclerViewItemChildClickListener(listener);
	}

	@Deprecated
	@Override
	public void setOnRecyclerViewItemLongClickListener(OnRecyclerViewItemLongClickListener listener) {
		super.setOnRecyclerViewItemLongClickListener(listener);
	}

	@Deprecated
	@Override
	public void setOnRecyclerViewItemChildLongClickListener(OnRecyclerViewItemChildLongClickListener listener) {
		super.setOnRecyclerViewItemChildLongClickListener(listener);
	}

	private class SimpleOnRecyclerViewItemClickListener implements OnRecyclerViewItemClickListener {

		@Override
		public void onItemClick(View view, int position) {
			if(mOnItemClickListener != null) {
				mOnItemClickListener.onItemClick(view, position);
			}
		}
	}
	private class SimpleOnRecyclerViewItemLongClickListener implements OnRecyclerViewItemLongClickListener {

		@Override
		public boolean onItemLongClick(View view, int position) {
			// The short-circuit makes an unset callback report the long click as unhandled
			// (false).
			return mOnItemLongClickListener != null && mOnItemLongClickListener.onItemLongClick(view, position);
		}
	}
	private class SimpleOnRecyclerViewItemChildClickListener implements OnRecyclerViewItemChildClickListener {

		@Override
		public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
			if(mOnItemChildClickListener != null) {
				mOnItemChildClickListener.onItemChildClick(view, position);
			}
		}
	}
	private class SimpleOnRecyclerViewItemChildLongClickListener implements OnRecyclerViewItemChildLongClickListener {

		@Override
		public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
			return mOnItemChildLongClickListener != null
					&& mOnItemChildLongClickListener.onItemChildLongClick(view, position);
		}
	}

	public interface OnItemLongClickListener {
		boolean onItemLongClick(View v, int position);
	}
	public interface OnItemClickListener {
		void onItemClick(View v, int position);
	}
	public interface OnItemChildClickListener {
		void onItemChildClick(View v, int position);
	}
	public interface OnItemChildLongClickListener {
		boolean onItemChildLongClick(View v, int position);
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	@Override
	public void onLoadMoreRequested() {
		if(mLoadMoreListener != null) {
			mLoadMoreListener.onLoadMore();
		}
	}

	public void setEndView(View view) {
		mEndView = view;
	}
	public void addEndView(View view) {
		// A null view, such as an end view that was never set, adds nothing. hasAddEndView stops
		// the same view from being added twice when last-page loads repeat.
		if(view == null) {
			return;
		}
		if(!hasAddEndView(view)) {
			addFooterView(view);
		}
	}
	public void removeEndView() {
		removeFooterView(mEndView);
	}

	@Override
	public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
		// A subclass that returns false from enableLoadMore never sets the library listener, so
		// load more stays closed.
		if(enableLoadMore()) {
			super.setOnLoadMoreListener(requestLoadMoreListener);
			openLoadMore(getPageSize(), true);
		}
	}

	protected boolean enableLoadMore() {
		return true;
	}

	/**
	 * A null list becomes an empty one, so a null response clears the rows instead of passing null
	 * to setNewData.
	 */
	public void setItems(List<T> items) {
		setNewData(items == null ? new ArrayList<T>() : items);
	}

	public void addItems(List<T> items){
		addData(items == null ? new ArrayList<T>() : items);
	}

	public void addItem(T item) {
		if(item == null) {
			return;
		}
		// Appends straight to the backing list and refreshes all rows. Null items are dropped.
		getData().add(item);
		notifyDataSetChanged();
	}

	/**
	 * A full page means another may exist: with a page size of 10, 10 items means more, while 9
	 * items or null means the last page.
	 */
	protected boolean hasMore(List<T> items) {
		return items != null && items.size() >= getPageSize();
	}

	public void clear(){
		// Empties the backing list without notifying, so the view keeps showing the old rows until
		// the next refresh.
		getData().clear();
	}

	public void notifyDataChangeAfter(List<T> items){
		if(hasMore(items)) {
			notifyDataChangedAfterLoadMore(items, true);
		}else {
			notifyDataChangedAfterLoadMore(items, false);
			// This check runs after notifyDataChangedAfterLoadMore, so getItemSize may already
			// count the new items. An empty first page is the case that skips the end footer.
			if(isFirstPage()) {
				if(items != null && !items.isEmpty()) {
					addEndView(mEndView);
				}
			}else {
				addEndView(mEndView);
			}
		}
	}

	protected boolean isFirstPage() {
		return getItemSize() == 0;
	}

	/**
	 * Variant for callers that already know hasMore. Here the end footer is added even when the
	 * list is empty.
	 */
	public void notifyDataChangeAfter(List<T> items, boolean hasMore) {
		if(hasMore) {
			notifyDataChangedAfterLoadMore(items, true);
		}else {
			notifyDataChangedAfterLoadMore(items, false);
			addEndView(mEndView);
		}
	}

	/**
	 * Compares each footer child by identity. Without a footer layout, nothing has been added yet.
	 */
	protected boolean hasAddEndView(View view) {
		LinearLayout footer = getFooterLayout();
		if (footer == null) {
			return false;
		}
		for(int i=0; i<footer.getChildCount(); i++) {
			if(footer.getChildAt(i) == view) {
				return true;
			}
		}
		return false;
	}

	public List<T> getItems(){
		return getData();
	}

	public int getItemSize(){
		// Null-safe count, 0 when the library holds no list.
		return getData() != null ? getData().size() : 0;
	}
}
