/*
 * Lists the counselors the user follows, loaded page by page with target code APPLY_TARGET. A tap
 * opens the counselor's details, and a long press asks whether to unfollow. A confirmed unfollow
 * shows a progress dialog and calls the presenter's cancelFollow with the concernId. Success and
 * failure both hide the progress dialog, and then either remove the row by id or show a toast. A
 * CounselorFollowEvent on the default EventBus, registered from onCreate to onDestroy, calls
 * onRefresh.
 */
package cn.galvoro.zua.fragments;

import android.os.Bundle;
import android.view.View;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.CounselorDetailsActivity;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.adapter.CounselorAdapter;
import cn.galvoro.zua.bean.CounselorBean;
import cn.galvoro.zua.event.CounselorFollowEvent;
import cn.galvoro.zua.mvp.follow.FollowListView;
import cn.galvoro.zua.mvp.follow.FollowPresenter;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.widget.dialog.CommonDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowCounselorFragment extends BaseListFragment<FollowPresenter>
        implements FollowListView {

    /**
     * Sent with each list request as the target kind; the followed-house list sends 1.
     */
    private static final int APPLY_TARGET = 2;//咨询师

    private CounselorAdapter mAdapter;
    private CommonDialog mCommonDialog;

    @Override
    public BaseAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new CounselorAdapter();
            mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The row's counselor id selects which details screen is opened.
                    CounselorDetailsActivity.startActivity(getActivity(), mAdapter.getItem(position).getId());
                }
            });
            mAdapter.setOnItemLongClickListener(new BaseAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    displayCancelDialog(mAdapter.getItem(position));
                    // Returning true reports the long press as handled.
                    return true;
                }
            });
        }
        return mAdapter;
    }

    @Override
    public void loadNext(int page) {
        mvpPresenter.getFollowCounselorList(page, getPageSize(), APPLY_TARGET);
    }

    @Override
    protected FollowPresenter createPresenter() {
        return new FollowPresenter(this);
    }

    @Override
    public void onLoadSuccess(int page, List list, boolean hasNext) {

    }

    @Override
    public void onCancelFollowSuccess(int id) {
        hideProgressDialog();
        if(mAdapter != null){
            // Removes the row matching the id from the presenter; the null check covers an adapter
            // that was never built.
            mAdapter.deleteById(id);
        }
    }

    @Override
    public void onCancelFollowFailure(int code, String msg) {
        hideProgressDialog();
        ToastUtils.showToast(msg);
    }

    private void displayCancelDialog(final CounselorBean bean) {
        if (mCommonDialog == null) {
            // Message and buttons are set only once, when the dialog is first built; later calls
            // change only the listener.
            mCommonDialog = new CommonDialog(getActivity())
                    .setMessage("是否取消关注")
                    .setPositiveButton(R.string.confirm)
                    .setNegativeButton(R.string.cancel);
        }
        // A new listener on each call binds confirm to the counselor that was long-pressed.
        mCommonDialog.setOnHandlerListener(new CommonDialog.OnHandlerListener() {
            @Override
            public void confirm() {
                // The progress dialog is closed again in onCancelFollowSuccess or in
                // onCancelFollowFailure.
                showProgressDialog("正在取消关注");
                mvpPresenter.cancelFollow(bean.getConcernId());
            }

            @Override
            public void cancel() {

            }
        });
        mCommonDialog.show();
    }


    @Override
    protected int getContentView() {
        return R.layout.zua_fragment_follow_house;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CounselorFollowEvent event) {
        onRefresh();
    }
}
