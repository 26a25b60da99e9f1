package cn.galvoro.zua.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.CounselorBean;
import cn.galvoro.zua.bean.IndexHouseBean;
import cn.galvoro.zua.event.IndexCounselorDataRefreshEvent;
import cn.galvoro.zua.event.IndexHouserDataRefreshEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * A two-tab section of the index page (house resources and hot counselors). The tabs are backed by
 * a FragmentTabHost, and the lists are refreshed through events and public fields.
 */
public class ZuaIndexBottomFragment extends BaseFragment {

    private static final String HOT_BUILDING = "hot_building";
    private static final String HOT_COUNSELOR = "hot_counselor";

    @BindView(R.id.txt_house_resource)
    TextView txtHouseResource;
    @BindView(R.id.layout_house_resource)
    LinearLayout layoutHouseResource;
    @BindView(R.id.txt_hot_consultant)
    TextView txtHotConsultant;
    @BindView(R.id.layout_hot_consultant)
    LinearLayout layoutHotConsultant;
    @BindView(android.R.id.tabhost)
    FragmentTabHost tabhost;
    @BindView(android.R.id.tabcontent)
    FrameLayout tabcontent;
    @BindView(R.id.realtabcontent)
    FrameLayout realtabcontent;
    @BindView(R.id.view_house_resource)
    View viewHouseResource;
    @BindView(R.id.view_hot_consultant)
    View viewHotConsultant;

    /**
     * This field and mCounselorBeanList are public so that child tabs can read the latest data in
     * onResume after a refresh.
     */
    public ArrayList<IndexHouseBean> mBuildingBeanList;
    public ArrayList<CounselorBean> mCounselorBeanList;

    private Bundle mBundle;
    private TextView[] textviews;
    private View[] views;

    /**
     * Starts at 0, the tab the host shows by default. Because of that, changeTab(0) in initView
     * returns early and the highlight is never applied to tab 0 at startup.
     */
    private int position = 0;
    private final Class[] fragments = new Class[]{
            ZuaIndexBottomHouserFragment.class,
            ZuaIndexBottomCounselorFragment.class,
    };
    private View view;
    /**
     * Set by refreshData and cleared by the counselor tab once it has copied the new list.
     */
    public boolean isChange = false;

    public ZuaIndexBottomFragment() {
    }

    public static ZuaIndexBottomFragment newInstance(ArrayList<IndexHouseBean> hotBuildingList,
                                                     ArrayList<CounselorBean> hotCounselorList) {
        ZuaIndexBottomFragment fragment = new ZuaIndexBottomFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(HOT_BUILDING, hotBuildingList);
        bundle.putParcelableArrayList(HOT_COUNSELOR, hotCounselorList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is reused across view re-creations, and the tabs are set up only once.
        if (view != null) {
            ViewGroup mViewGroup = (ViewGroup) view.getParent();
            if (mViewGroup != null) {
                mViewGroup.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.zua_fragment_index_bottom, container, false);
        ButterKnife.bind(this, view);
        mBundle = getArguments();
        initView();
        return view;
    }

    private void initView() {
        textviews = new TextView[]{txtHouseResource, txtHotConsultant};
        views = new View[]{viewHouseResource, viewHotConsultant,};
        tabhost.setup(getActivity(), getChildFragmentManager(),
                R.id.realtabcontent);
        for (int i = 0, length = fragments.length; i < length; i++) {
            // The tab tags and indicators are the index as a string; the real indicators are the
            // text views in the layout.
            TabHost.TabSpec spec = tabhost.newTabSpec(i + "").setIndicator(
                    i + "");
            // Every tab gets the same bundle, holding both lists, and each child reads its own key
            // from it.
            tabhost.addTab(spec, fragments[i], mBundle);
        }
        changeTab(position);
    }

    @OnClick({R.id.layout_hot_consultant, R.id.layout_house_resource})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_house_resource:
                changeTab(0);
                break;
            case R.id.layout_hot_consultant:
                changeTab(1);
                break;
        }
    }

    private void changeTab(int position) {
        // Selecting the tab that is already current does nothing, which avoids resetting colors
        // and visibility.
        if (this.position == position) {
            return;
        }
        for (int i = 0; i < textviews.length; i++) {
            textviews[i].setTextColor(Color.parseColor("#555555"));
            views[i].setVisibility(View.GONE);
        }
        textviews[position].setTextColor(Color.parseColor("#3399FF"));
        views[position].setVisibility(View.VISIBLE);
        tabhost.setCurrentTab(position);
        this.position = position;
    }

    /**
     * Events reach tabs that are already created and registered. isChange and the stored fields
     * cover a tab that resumes later, for example one that was not attached when the events were
     * posted.
     */
    public void refreshData(ArrayList<IndexHouseBean> mBuildingBeanList,
                            ArrayList<CounselorBean> mCounselorBeanList) {
        EventBus.getDefault().post(new IndexHouserDataRefreshEvent(mBuildingBeanList));
        EventBus.getDefault().post(new IndexCounselorDataRefreshEvent(mCounselorBeanList));
        isChange = true;
        this.mBuildingBeanList = mBuildingBeanList;
        this.mCounselorBeanList = mCounselorBeanList;

    }
}
