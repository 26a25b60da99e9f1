/*
 * Lists the apartments the user follows, loaded with target code APPLY_TARGET. Each page arrives
 * as FollowHouseBean groups, which onLoadSuccess flattens into ApartmentsBean rows before handing
 * them to the base onLoadSuccess. A row's top flag and mansion name mark the first row of a
 * building. Tapping the house area opens that building's houses. A long press offers to unfollow,
 * and a success removes the row locally while keeping a header for the building. A
 * HouseFollowEvent on the default EventBus calls onRefresh.
 */
package cn.galvoro.zua.fragments;

import android.os.Bundle;
import android.view.View;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.BuildingHouseActivity;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.adapter.FollowHouseAdapter;
import cn.galvoro.zua.bean.ApartmentsBean;
import cn.galvoro.zua.bean.FollowHouseBean;
import cn.galvoro.zua.event.HouseFollowEvent;
import cn.galvoro.zua.mvp.follow.FollowListView;
import cn.galvoro.zua.mvp.follow.FollowPresenter;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我关注的房源
 */
public class FollowHouseFragment extends BaseListFragment<FollowPresenter>
        implements FollowListView {

    /**
     * Sent with each list request as the target kind; the followed-counselor list sends 2.
     */
    private static final int APPLY_TARGET = 1;//公寓

    private FollowHouseAdapter mAdapter;
    private CommonDialog mCommonDialog;

    @Override
    public BaseAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new FollowHouseAdapter();
            mAdapter.setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(View view, int position) {
                    switch (view.getId()) {
                        case R.id.house_layout:
                            // The tapped row's id chooses the building screen to open.
                            BuildingHouseActivity.startActivity(getActivity(), mAdapter.getItem(position).getId());
                            break;
                    }
                }
            });
            mAdapter.setOnItemLongClickListener(new BaseAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    // The long-pressed row's concernId is what the dialog's confirm sends to
                    // cancelFollow.
                    displayCancelDialog(mAdapter.getItem(position));
                    return true;
                }
            });
        }
        return mAdapter;
    }

    @Override
    public void loadNext(int page) {
        mvpPresenter.getFollowHouseList(page, getPageSize(), APPLY_TARGET);
    }

    @Override
    protected FollowPresenter createPresenter() {
        return new FollowPresenter(this);
    }

    @Override
    public void onLoadSuccess(int page, List list, boolean hasNext) {
        // Groups are flattened in order, so groups of 2 and 3 houses give 5 rows: the first
        // group's 2, then the other 3.
        List<ApartmentsBean> houses = new ArrayList<>();
        List<FollowHouseBean> mHouseBeen = list;
        for (FollowHouseBean item : mHouseBeen) {
            houses.addAll(item.getAllHouseList());
        }
        // hasNext is set on the adapter before the flattened page is passed to the two-argument
        // onLoadSuccess.
        mAdapter.setHasNext(hasNext);
        onLoadSuccess(page, houses);
    }

    @Override
    public void onCancelFollowSuccess(int id) {
        hideProgressDialog();
        // The cancelled follow's row is removed locally by concernId; the next row of its building
        // takes over the building's header.
        List<ApartmentsBean> houses = mAdapter.getItems();
        // Only the first row whose concernId matches is removed. Example: rows A (top, mansion M),
        // B, C with B not top; cancelling A removes index 0, B then sits at index 0 and becomes
        // top with name M. If no row matches, nothing changes.
        for (int i = 0; i < houses.size(); i++) {
            if (houses.get(i).getConcernId() == id) {
                ApartmentsBean removed = houses.remove(i);
                // After the remove, i points at the row that followed; the header moves only if
                // such a row exists and isn't already a header.
                if (removed.isTop() && i < houses.size() && !houses.get(i).isTop()) {
                    houses.get(i).setTop(true);
                    houses.get(i).setMansionName(removed.getMansionName());
                }
                // The list from getItems is edited in place, so the adapter must be notified for
                // the change to show.
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void onCancelFollowFailure(int code, String msg) {
        hideProgressDialog();
        ToastUtils.showToast(msg);
    }

    private void displayCancelDialog(final ApartmentsBean bean) {
        if (mCommonDialog == null) {
            mCommonDialog = new CommonDialog(getActivity())
                    .setMessage("是否取消关注")
                    .setPositiveButton(R.string.confirm)
                    .setNegativeButton(R.string.cancel);
        }
        // A new listener on each call binds confirm to the apartment that was long-pressed.
        mCommonDialog.setOnHandlerListener(new CommonDialog.OnHandlerListener() {
            @Override
            public void confirm() {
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
        // Pairs with the unregister call in onDestroy, so events arrive only while the fragment
        // exists.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HouseFollowEvent event) {
        onRefresh();
    }
}
