/*
 * Shows a bottom-anchored, transparent-backed dialog that pages through the houses of one mansion
 * and hands a tapped house to a listener. A presenter is created each time the window attaches and
 * detached when it leaves, and the first attach sends one request for mCurrentPage. Later pages
 * come only from the pull-to-refresh layout's load-more callback. Every presenter result lands in
 * onLoadSuccess or onLoadFailure, which choose refresh or load-more completion by whether the page
 * is 1. The mansion id is read when that first request goes out at attach time, so setMansionId
 * belongs before show().
 */
package cn.galvoro.zua.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.adapter.DialogHouseAdapter;
import cn.galvoro.zua.bean.ApartmentDetailBean;
import cn.galvoro.zua.mvp.house.AllHousePresenter;
import cn.galvoro.zua.mvp.house.AllHouseView;
import cn.galvoro.zua.utils.CommonUtils;
import cn.galvoro.zua.utils.LogUtils;
import cn.galvoro.zua.widget.loading.DefaultLoadingView;
import cn.galvoro.zua.widget.ptr.PullToRefreshLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class HouseListDialog extends Dialog implements PullToRefreshLayout.IPullToRefreshListener, AllHouseView {
    private static final String TAG = LogUtils.makeLogTag(HouseListDialog.class);
    private Context mContext;
    private PullToRefreshLayout mPullToRefreshLayout;
    private DialogHouseAdapter mAdapter;
    private OnItemClickListener mDelegateListener;
    private AllHousePresenter mAllHousePresenter;
    /**
     * Stays 0 if setMansionId is never called; it is sent unchanged with every page request.
     */
    private int mMansionId;
    /**
     * 1-based page for the next request. It is raised only in onLoadSuccess, so after a failure
     * the same page is requested again.
     */
    private int mCurrentPage = 1;
    /**
     * Given to the layout together with the adapter, and used as the size of each page request.
     */
    private int mPageSize = 10;
    /**
     * Guards the initial load so that attaching the window again, for example showing the dialog a
     * second time, does not fetch a page again. It is set once in setUIBeforeShow and never reset.
     */
    private AtomicBoolean mLoadOnce = new AtomicBoolean(false);

    public HouseListDialog(Context context) {
        super(context);
        init(context);
    }

    public HouseListDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public void setMansionId(int mansionId) {
        mMansionId = mansionId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mDelegateListener = listener;
    }

    /**
     * Window setup runs in the constructor because requestWindowFeature has to happen before
     * setContentView, which only runs later in onCreate.
     */
    private void init(Context context) {
        mContext = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_house_list);
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.list);
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mPullToRefreshLayout.setLoadingView(new DefaultLoadingView(mContext));
        // Pull-down refresh is switched off and load-more at the bottom is on, so further pages
        // arrive through onLoadMore.
        mPullToRefreshLayout.enableRefresh(false);
        mPullToRefreshLayout.enableLoadMore(true);
        mPullToRefreshLayout.setPullToRefreshListener(this);
        mAdapter = new DialogHouseAdapter();
        mPullToRefreshLayout.setAdapter(mAdapter, mPageSize);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mDelegateListener != null) {
                    // Maps the clicked adapter position back to its ApartmentDetailBean before
                    // handing it out. With no listener set, taps are ignored.
                    mDelegateListener.onItemClick(mAdapter.getItem(position));
                }
            }
        });

        // The window takes the full display width and 65% of its height, pinned to the bottom; for
        // example, a 1080x1920 display gives a 1080x1248 window.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Point point = CommonUtils.getDisplaySize(mContext);
        params.width = point.x;
        params.height = (int) (point.y * 0.65);
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.ConsultDialogAnim; //设置窗口弹出动画
    }

    private void setUIBeforeShow() {
        if (!mLoadOnce.get()) {
            mLoadOnce.set(true);
            loadNext(mCurrentPage);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The new presenter pairs with detachView in onDetachedFromWindow. loadNext relies on it
        // being non-null, so no request can be made before the window is attached.
        mAllHousePresenter = new AllHousePresenter(this);
        setUIBeforeShow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAllHousePresenter.detachView();
    }

    @Override
    public void onRefresh() {
        // Requests mCurrentPage rather than page 1, so a refresh asks for whatever page is next in
        // line.
        loadNext(mCurrentPage);
    }

    @Override
    public void onLoadMore() {
        loadNext(mCurrentPage);
    }

    private void loadNext(int page) {
        mAllHousePresenter.loadAllHouse(mMansionId, page, mPageSize);
    }

    @Override
    public void onLoadSuccess(int mansionId, int page, List<ApartmentDetailBean> houseBeans, boolean hasNext) {
        // Advances on success of either kind of load, so a refresh also moves on to the next page.
        mCurrentPage += 1;
        // Page 1 is treated as a refresh; any other page as load-more.
        if (page == 1) {
            mPullToRefreshLayout.onRefreshComplete();
        } else {
            mPullToRefreshLayout.onLoadMoreComplete();
        }
        // The adapter gets only this page's items, together with hasNext, which tells it whether
        // more pages remain.
        mAdapter.notifyDataChangeAfter(houseBeans, hasNext);
    }

    @Override
    public void onLoadFailure(int mansionId, int page, int errorCode, String errorMsg) {
        // A failure leaves mCurrentPage unchanged, so the next load-more retries the same page.
        // The page number again decides between refresh failure and load-more failure.
        if (page == 1) {
            mPullToRefreshLayout.onRefreshFailure(errorCode, errorMsg);
        } else {
            mPullToRefreshLayout.onLoadMoreFailure(errorCode, errorMsg);
        }
    }

    /**
     * Receives the bean behind the tapped row rather than its position.
     */
    public interface OnItemClickListener {
        void onItemClick(ApartmentDetailBean houseBean);
    }

}
