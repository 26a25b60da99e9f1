package cn.galvoro.zua.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.BuildingDetailActivity;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.adapter.IndexBottomHouseAdapter;
import cn.galvoro.zua.bean.IndexHouseBean;
import cn.galvoro.zua.event.IndexHouserDataRefreshEvent;
import cn.galvoro.zua.event.IndexToHouseEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The hot-building tab inside ZuaIndexBottomFragment. It gets its first list through the
 * arguments and later ones through IndexHouserDataRefreshEvent or, for a refresh it missed, the
 * parent's fields. A building opens its detail; "more" goes to the house list.
 */
public class ZuaIndexBottomHouserFragment extends BaseFragment {

    /**
     * The key ZuaIndexBottomFragment uses in the bundle the tab host passes in.
     */
    private static final String HOT_BUILDING = "hot_building";

    private Button mBtnMore;
    private RecyclerView mRecyclerView;
    private IndexBottomHouseAdapter mAdapter;
    private List<IndexHouseBean> mBuildingBeanList;
    private View view;

    public ZuaIndexBottomHouserFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is kept while the tab host detaches and re-attaches this tab.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.zua_fragment_index_bottom_item, container, false);
        mBtnMore = (Button) view.findViewById(R.id.btn_more);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        if (getArguments() != null) {
            mBuildingBeanList = getArguments().getParcelableArrayList(HOT_BUILDING);
        }
        initView();
        return view;
    }

    private void initView() {
        mBtnMore.setText("查看更多楼盘");
        mBtnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new IndexToHouseEvent());
            }
        });
        // The outer page scrolls, so the list lays out every item.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter = new IndexBottomHouseAdapter();
        // The home page shows one batch only: no load-more row.
        mAdapter.openLoadMore(mAdapter.getPageSize(), false);
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                BuildingDetailActivity.startActivity(getContext(), mAdapter.getItem(position).getId());
            }
        });
        if (mBuildingBeanList != null) {
            mAdapter.setNewData(mBuildingBeanList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up a refresh made while this tab had no view. The parent's flag is left for the
        // counselor tab, which clears it; a list already shown is not set again.
        Fragment parent = getParentFragment();
        if (parent instanceof ZuaIndexBottomFragment) {
            ZuaIndexBottomFragment bottomFragment = (ZuaIndexBottomFragment) parent;
            if (bottomFragment.isChange && bottomFragment.mBuildingBeanList != mBuildingBeanList) {
                mBuildingBeanList = bottomFragment.mBuildingBeanList;
                mAdapter.setNewData(bottomFragment.mBuildingBeanList);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexHouserDataRefreshEvent event) {
        // A missing list empties the tab rather than keeping old buildings.
        if (event != null && event.getBuildingBeanList() != null) {
            mBuildingBeanList = event.getBuildingBeanList();
            if (mAdapter != null) {
                mAdapter.setNewData(event.getBuildingBeanList());
            }
        } else {
            mBuildingBeanList = null;
            if (mAdapter != null) {
                mAdapter.setNewData(new ArrayList<IndexHouseBean>());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
