/*
 * Provides a vertical LinearLayout that lists an adapter's items as plain children without view
 * recycling. Registering an adapter lets it call notifyDataSetChange, which removes every child
 * and then adds one view per item. It may also add a footer when the adapter reports more data, or
 * an empty view when there are no items. Each item view is tagged with its index, so this view's
 * click and long-click handlers can report the position to the listeners that were set.
 */
package cn.galvoro.zua.widget.expand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.concurrent.locks.ReentrantLock;

public class ExpandListView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

    private Context mContext;
    private IExpandAdapter mAdapter;
    private LayoutInflater mLayoutInflater;
    /**
     * Guards notifyDataSetChange so that two rebuilds cannot interleave their removeAllViews and
     * addView calls.
     */
    private ReentrantLock mLock = new ReentrantLock();
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private View mEmptyView;
    private View mFooterView;
    /**
     * Set only by setFooterView with a non-null view. Until then no footer is ever added.
     */
    private boolean mAddFooter = false;

    public ExpandListView(Context context) {
        super(context);
        init(context);
    }

    public ExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExpandListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setAdapter(IExpandAdapter adapter) {
        // The previous adapter is unregistered before the new one is registered, so it stops
        // driving this view. Passing null only unregisters the current adapter; mAdapter keeps
        // pointing at it.
        if (mAdapter != null) {
            mAdapter.unRegisterDataObserver();
        }
        if (adapter != null) {
            mAdapter = adapter;
            mAdapter.registerDataObserver(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach means a detached view no longer receives refresh calls from the
        // adapter.
        if (mAdapter != null) {
            mAdapter.unRegisterDataObserver();
        }
    }

    public void notifyDataSetChange() {
        // The whole list is rebuilt on each call, so the cost grows with the item count. Any
        // exception is printed and swallowed, and the finally block releases the lock even then.
        try {
            mLock.lock();
            //移除所有的View
            if (getChildCount() > 0) {
                removeAllViews();
            }
            // getCount decides whether the list counts as empty, but the loop runs over
            // getItems().size(). The adapter contract allows these two numbers to differ.
            if (mAdapter != null && mAdapter.getCount() > 0) {
                for (int index = 0; index < mAdapter.getItems().size(); index++) {
                    View itemView = mAdapter.getView(mLayoutInflater, index, this);
                    // The tag is the item's position, which onClick and onLongClick read back. For
                    // example, with 3 items and hasMore true after setFooterView, the rebuild
                    // leaves 4 children tagged 0, 1, 2 and the untagged footer.
                    itemView.setTag(index);
                    itemView.setOnClickListener(this);
                    itemView.setOnLongClickListener(this);
                    addView(itemView);
                }
                //如果有footview的话，就在下面添加
                if (mAddFooter && mFooterView != null) {
                    // The footer appears only while the adapter reports more data, so it
                    // disappears once the last page has been loaded.
                    if (mAdapter.hasMore()) {
                        addView(mFooterView);
                    }
                }
            } else if (mEmptyView != null) {
                // The empty view is added only when there is no adapter or getCount is 0. The
                // footer is not added in that case.
                addView(mEmptyView);
            }
        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            mLock.unlock();
        }
    }

    @Override
    public void onClick(View v) {
        // Views without an Integer tag, such as the footer or the empty view, are ignored here
        // even though this class never attaches this listener to them.
        if (mOnItemClickListener == null || !(v.getTag() instanceof Integer)) {
            return;
        }
        mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
    }

    @Override
    public boolean onLongClick(View v) {
        if (mOnItemLongClickListener == null || !(v.getTag() instanceof Integer)) {
            // Returning false leaves the long click unconsumed, so normal handling continues.
            return false;
        }
        return mOnItemLongClickListener.onItemLongClick(v, (Integer) v.getTag());
    }

    public void setEmptyView(View emptyView) {
        // Setting the empty view triggers an immediate rebuild, so the new view takes effect at
        // once.
        mEmptyView = emptyView;
        notifyDataSetChange();
    }

    public void setFooterView(View footerView) {
        // Unlike setEmptyView, this does not rebuild. The footer first appears on the next
        // notifyDataSetChange. Passing null is ignored, so an existing footer cannot be removed
        // this way.
        if (footerView != null) {
            mFooterView = footerView;
            mAddFooter = true;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int index);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int index);
    }
}
