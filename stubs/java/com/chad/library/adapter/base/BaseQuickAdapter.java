/* Stand-in for BaseRecyclerViewAdapterHelper 1.x: only the members Zua calls. */
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items, one row per item bound by {@link #convert}.
 * Around the data rows it can show an empty view (when there is no data), a load-more row (which
 * asks the RequestLoadMoreListener for the next page when it comes into view) and a footer
 * layout. Positions given to listeners and to getItem are data positions.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** Row types of the rows this adapter adds; data rows use getDefItemViewType. */
    protected static final int EMPTY_VIEW = -100;
    protected static final int LOADING_VIEW = -101;
    protected static final int FOOTER_VIEW = -102;

    /** Page size until openLoadMore sets one; the same as the app's list default. */
    private static final int DEFAULT_PAGE_SIZE = 20;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    protected List<T> mData;
    private View mContentView;

    private View mEmptyView;
    private boolean mFooterAndEmpty;
    private LinearLayout mFooterLayout;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private int mPageSize = DEFAULT_PAGE_SIZE;
    private boolean mNextLoadEnable;
    private boolean mLoadingMore;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private boolean mOpenAnimation;
    private int mLastAnimatedPosition = -1;

    private OnRecyclerViewItemClickListener mItemClickListener;
    private OnRecyclerViewItemLongClickListener mItemLongClickListener;
    private OnRecyclerViewItemChildClickListener mItemChildClickListener;
    private OnRecyclerViewItemChildLongClickListener mItemChildLongClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    /** For subclasses that create their rows in onCreateDefViewHolder. */
    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /** Every row is the given view, so such an adapter can show a single row only. */
    public BaseQuickAdapter(View contentView, List<T> data) {
        this(0, data);
        mContentView = contentView;
    }

    /** Binds one item to its row. */
    protected abstract void convert(BaseViewHolder helper, T item);

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /** Replaces the data (null becomes an empty list) and ends any pending load more. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadingMore = false;
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(List<T> newData) {
        if (newData != null) {
            mData.addAll(newData);
        }
        notifyDataSetChanged();
    }

    // ---- empty view and footer ----

    public void setEmptyView(View emptyView) {
        setEmptyView(false, emptyView);
    }

    /**
     * The empty view takes the data rows' place while there is no data; with footerAndEmpty true
     * the footer stays below it.
     */
    public void setEmptyView(boolean footerAndEmpty, View emptyView) {
        mFooterAndEmpty = footerAndEmpty;
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (footer == null) {
            return;
        }
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        detach(footer);
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void removeFooterView(View footer) {
        if (mFooterLayout == null || footer == null) {
            return;
        }
        mFooterLayout.removeView(footer);
        notifyDataSetChanged();
    }

    /** Null until the first footer view is added. */
    public LinearLayout getFooterLayout() {
        return mFooterLayout;
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        mRequestLoadMoreListener = requestLoadMoreListener;
    }

    /**
     * Sets the page size and whether another page may be asked for. The load-more row shows once
     * the data holds at least one page.
     */
    public void openLoadMore(int pageSize, boolean enable) {
        mPageSize = pageSize;
        mNextLoadEnable = enable;
        notifyDataSetChanged();
    }

    /** Appends a loaded page and says whether a further page may be asked for. */
    public void notifyDataChangedAfterLoadMore(List<T> data, boolean isNextLoad) {
        mNextLoadEnable = isNextLoad;
        mLoadingMore = false;
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public int getPageSize() {
        return mPageSize;
    }

    // ---- listeners ----

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnRecyclerViewItemLongClickListener(OnRecyclerViewItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    public void setOnRecyclerViewItemChildClickListener(OnRecyclerViewItemChildClickListener listener) {
        mItemChildClickListener = listener;
    }

    /** Kept for the row children that report long clicks; Zua's rows register none. */
    public void setOnRecyclerViewItemChildLongClickListener(OnRecyclerViewItemChildLongClickListener listener) {
        mItemChildLongClickListener = listener;
    }

    /** Data rows fade in the first time each position is shown. */
    public void openLoadAnimation() {
        mOpenAnimation = true;
    }

    // ---- rows ----

    private boolean isShowingEmpty() {
        return mEmptyView != null && mData.isEmpty();
    }

    private int footerCount() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int loadMoreCount() {
        boolean show = mRequestLoadMoreListener != null && mNextLoadEnable
                && !mData.isEmpty() && mData.size() >= mPageSize;
        return show ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        if (isShowingEmpty()) {
            return 1 + (mFooterAndEmpty ? footerCount() : 0);
        }
        return mData.size() + loadMoreCount() + footerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowingEmpty()) {
            return position == 0 ? EMPTY_VIEW : FOOTER_VIEW;
        }
        if (position < mData.size()) {
            return getDefItemViewType(position);
        }
        if (position == mData.size() && loadMoreCount() == 1) {
            return LOADING_VIEW;
        }
        return FOOTER_VIEW;
    }

    /** Row type of the data row at a data position; one type unless a subclass says otherwise. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case EMPTY_VIEW:
                return new BaseViewHolder(detach(mEmptyView));
            case FOOTER_VIEW:
                return new BaseViewHolder(detach(mFooterLayout));
            case LOADING_VIEW:
                return new BaseViewHolder(createLoadingView());
            default:
                BaseViewHolder holder = onCreateDefViewHolder(parent, viewType);
                bindRowClicks(holder);
                return holder;
        }
    }

    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        if (mContentView != null) {
            if (mContentView.getParent() != null) {
                throw new IllegalStateException("The content view is already showing as a row");
            }
            return new BaseViewHolder(mContentView);
        }
        return new BaseViewHolder(getItemView(layoutResId, parent));
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case EMPTY_VIEW:
            case FOOTER_VIEW:
                break;
            case LOADING_VIEW:
                requestLoadMore();
                break;
            default:
                convert(holder, mData.get(position));
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        if (!mOpenAnimation || type == EMPTY_VIEW || type == LOADING_VIEW || type == FOOTER_VIEW) {
            return;
        }
        int position = holder.getLayoutPosition();
        if (position > mLastAnimatedPosition) {
            mLastAnimatedPosition = position;
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(300).start();
        }
    }

    /** The request is posted, so the listener never changes the data while rows are bound. */
    private void requestLoadMore() {
        if (mLoadingMore || mRequestLoadMoreListener == null) {
            return;
        }
        mLoadingMore = true;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mRequestLoadMoreListener != null) {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            }
        });
    }

    private View createLoadingView() {
        TextView view = new TextView(mContext);
        view.setText("加载中…");
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private void bindRowClicks(final BaseViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = dataPosition(holder);
                if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = dataPosition(holder);
                return mItemLongClickListener != null && position != RecyclerView.NO_POSITION
                        && mItemLongClickListener.onItemLongClick(v, position);
            }
        });
    }

    private static int dataPosition(BaseViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        return position != RecyclerView.NO_POSITION ? position : holder.getLayoutPosition();
    }

    /** A view shown as a row must first leave the parent a former row holder gave it. */
    private static View detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    // ---- listener types ----

    /**
     * Click listener for a child view of a row, set through BaseViewHolder.setOnClickListener; it
     * reports the click to the adapter's OnRecyclerViewItemChildClickListener with the row's
     * position.
     */
    public class OnItemChildClickListener implements View.OnClickListener {
        BaseViewHolder mHolder;

        @Override
        public void onClick(View v) {
            if (mItemChildClickListener != null && mHolder != null) {
                int position = dataPosition(mHolder);
                if (position != RecyclerView.NO_POSITION) {
                    mItemChildClickListener.onItemChildClick(BaseQuickAdapter.this, v, position);
                }
            }
        }
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRecyclerViewItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    public interface OnRecyclerViewItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnRecyclerViewItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }
}
