/*
 * Shows a paged list of building records in one of two modes, looking or signing, picked by an int
 * argument read in initArguments. The adapter is built lazily with that mode. Tapping an item
 * opens a detailed list by order id and mode, and tapping the house area opens the building
 * details. loadNext chooses the presenter call by mode. The fragment stays registered with
 * EventBus from onCreate to onDestroy, so a BuildingRecordStateChangeEvent reloads the signing
 * list.
 */
package cn.galvoro.zua.fragments;

import android.os.Bundle;
import android.view.View;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.BuildingDetailActivity;
import cn.galvoro.zua.activites.BuildingLookingDetailedListActivity;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.adapter.BuildingRecordAdapter;
import cn.galvoro.zua.bean.BuildingRecordBean;
import cn.galvoro.zua.event.BuildingRecordStateChangeEvent;
import cn.galvoro.zua.mvp.buildingRecord.BuildingRecordPresenter;
import cn.galvoro.zua.mvp.buildingRecord.BuildingRecordView;
import cn.galvoro.zua.widget.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 看房记录
 */

public class BuildingRecordFragment extends BaseListFragment<BuildingRecordPresenter> implements BuildingRecordView {

    public static final int TYPE_LOOKING = 1;
    public static final int TYPE_SIGNING = 2;

    private static final String DATA = "data";
    private BuildingRecordAdapter mAdapter;
    private int mType;
    private CommonDialog mCommonDialog;

    /**
     * The type goes into the arguments bundle so it is restored when the system recreates the
     * fragment.
     */
    public static BuildingRecordFragment newInstance(int type) {
        BuildingRecordFragment fragment = new BuildingRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(DATA, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseAdapter getAdapter() {
        // mType is read when the adapter is built, so the adapter keeps whatever mode was set at
        // its first request.
        if (mAdapter == null) {
            mAdapter = new BuildingRecordAdapter(getActivity(), mType);
            mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    BuildingRecordBean data = mAdapter.getItem(position);
                    BuildingLookingDetailedListActivity.startActivity(getContext(), data.getOrderId(),mType);
                }
            });
            mAdapter.setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(View view, int position) {
                    BuildingRecordBean data = mAdapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.house_layout:
                            BuildingDetailActivity.startActivity(getActivity(), data.getMansionId());
                            break;
                    }
                }
            });
        }

        return mAdapter;
    }

    @Override
    public void loadNext(int page) {
        // Any other type loads nothing. This includes the -1 used when the argument is missing.
        if (mType == TYPE_LOOKING) {
            mvpPresenter.getLookingRecordList(page, getPageSize());
        } else if (mType == TYPE_SIGNING) {
            mvpPresenter.getContractRecordList(page, getPageSize());
        }
    }

    @Override
    protected BuildingRecordPresenter createPresenter() {
        return new BuildingRecordPresenter(this);
    }


    @Override
    protected int getContentView() {
        return R.layout.zua_fragment_looking_record;

    }

    @Override
    protected void initArguments() {
        super.initArguments();
        // Defaults to -1, which matches neither TYPE_LOOKING nor TYPE_SIGNING.
        mType = getArguments().getInt(DATA, -1);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister call in onDestroy, so events arrive for the fragment's whole
        // life and not just while its view exists.
        EventBus.getDefault().register(this);
    }


    /**
     * Delivered on the main thread. Only the signing mode reloads; a looking-mode list ignores the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BuildingRecordStateChangeEvent event){
        if(mType == TYPE_SIGNING){
            onRefresh();
        }
    }
}
