package cn.galvoro.zua.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.CounselorDetailsActivity;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.adapter.CounselorAdapter;
import cn.galvoro.zua.bean.CounselorBean;
import cn.galvoro.zua.event.IndexCounselorDataRefreshEvent;
import cn.galvoro.zua.event.IndexToCounselorEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The hot-counselor tab inside ZuaIndexBottomFragment. It receives its initial list through
 * arguments and later updates through events or the parent's isChange flag.
 */
public class ZuaIndexBottomCounselorFragment extends BaseFragment {

    /**
     * This key has to match the one ZuaIndexBottomFragment uses when it builds the argument bundle
     * that the tab host passes in.
     */
    private static final String HOT_COUNSELOR = "hot_counselor";
    @BindView(R.id.btn_more)
    Button btnMore;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private CounselorAdapter mAdapter;
    private List<CounselorBean> mCounselorBeanList;
    private View view;

    public ZuaIndexBottomCounselorFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cached view is reused; it is detached from its previous parent so it can be attached
        // again without an "already has a parent" error.
        if (view != null) {
            ViewGroup mViewGroup = (ViewGroup) view.getParent();
            if (mViewGroup != null) {
                mViewGroup.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.zua_fragment_index_bottom_item, container, false);
        ButterKnife.bind(this, view);
        // The arguments come from the parent's bundle, so getArguments() is not null when this
        // fragment is created by that tab host. The list itself may be null, which initView allows
        // for.
        mCounselorBeanList = getArguments().getParcelableArrayList(HOT_COUNSELOR);
        initView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up data refreshed while this tab was not attached and consumes the parent's flag.
        // It assumes the parent is always a ZuaIndexBottomFragment, otherwise the cast throws.
        if (((ZuaIndexBottomFragment) getParentFragment()).isChange) {
            mCounselorBeanList = ((ZuaIndexBottomFragment) getParentFragment()).mCounselorBeanList;
            mAdapter.setNewData(((ZuaIndexBottomFragment) getParentFragment()).mCounselorBeanList);
            ((ZuaIndexBottomFragment) getParentFragment()).isChange = false;

        }
    }


    private void initView() {

        btnMore.setText("查看更多顾问");
        // Vertical scrolling is turned off, presumably so the list sits inside an outer scrolling
        // page and every item is laid out in full.
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter = new CounselorAdapter();
        mAdapter.openLoadAnimation();
        recyclerview.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CounselorDetailsActivity.startActivity(getContext(), mAdapter.getItem(position).getId());
            }
        });

        if (mCounselorBeanList != null) {
            mAdapter.setNewData(mCounselorBeanList);
        }
    }


    @OnClick(R.id.btn_more)
    public void onClick() {
        EventBus.getDefault().post(new IndexToCounselorEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexCounselorDataRefreshEvent event) {
        // A null event or a null list clears the adapter instead of keeping stale counselors. The
        // cached mCounselorBeanList is left unchanged in that case.
        if (event != null && event.getCounselorBeanList() != null) {
            mCounselorBeanList = event.getCounselorBeanList();
            mAdapter.setNewData(event.getCounselorBeanList());
        } else {
            mAdapter.setNewData(new ArrayList<CounselorBean>());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistration happens after super.onDestroy; it is paired with the registration in
        // onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }
}
