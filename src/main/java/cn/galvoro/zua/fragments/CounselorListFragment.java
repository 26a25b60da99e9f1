/*
 * Shows a paged, filterable list of counselors for the current city. In external mode the
 * arguments supply the first page of results and a keyword, the search box stays editable and a
 * back button closes the activity. Otherwise the box is read-only, and tapping it opens a separate
 * search screen. Any filter change or search edit leaves external mode and reloads through the
 * presenter, using the filter params, keyword and city. A CityChangeEvent from EventBus resets the
 * filters and the list.
 */
package cn.galvoro.zua.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.CounselorDetailsActivity;
import cn.galvoro.zua.activites.SearchActivity;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.adapter.CounselorAdapter;
import cn.galvoro.zua.event.CityChangeEvent;
import cn.galvoro.zua.mvp.ZuaListView;
import cn.galvoro.zua.mvp.counselor.CounselorListPresenter;
import cn.galvoro.zua.tools.CityManager;
import cn.galvoro.zua.widget.SearchLayout;
import cn.galvoro.zua.widget.filter.BuildingFilterLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 顾问列表
 */

public class CounselorListFragment extends NoLazyListFragment<CounselorListPresenter> implements ZuaListView, BuildingFilterLayout.IFilterListener {

    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_EXTERNAL = "external";
    public static final String EXTRA_KEYWORD = "keyword";

    private BuildingFilterLayout mBuildingFilterLayout;
    private SearchLayout mSearchLayout;
    private ImageButton mBack;
    private CounselorAdapter mAdapter;
    /**
     * True while the bundled data should stand in for the first page. It is cleared on every
     * search edit or filter change.
     */
    private boolean mExternal;
    private Bundle mArguments;

    /**
     * In external mode the bundle is expected to hold EXTRA_EXTERNAL, EXTRA_DATA and
     * EXTRA_KEYWORD.
     */
    public static CounselorListFragment newInstance(Bundle data) {
        CounselorListFragment fragment = new CounselorListFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.zua_fragment_house_resource1;
    }

    @Override
    public BaseAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new CounselorAdapter();
            mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    CounselorDetailsActivity.startActivity(getContext(), mAdapter.getItem(position).getId());
                }
            });
        }

        return mAdapter;
    }

    @Override
    protected void initArguments() {
        super.initArguments();

        mArguments = getArguments();

        // Without arguments mExternal stays false, and every page is loaded through the presenter.
        if (mArguments != null) {
            mExternal = mArguments.getBoolean(EXTRA_EXTERNAL, false);
        }
    }

    @Override
    public void loadNext(int nextPageNo) {
        // Only the page equal to getIndexPage() comes from EXTRA_DATA. With external mode on, that
        // first page is read from the bundle and the page after it from the presenter.
        if (mExternal && nextPageNo == getIndexPage()) {
            this.onLoadSuccess(nextPageNo, mArguments.getParcelableArrayList(EXTRA_DATA));
        } else {
            mvpPresenter.loadCounselor(nextPageNo, getQueryParams(), getPageSize());
        }
    }

    @Override
    protected CounselorListPresenter createPresenter() {
        return new CounselorListPresenter(this);
    }

    @Override
    protected void initContentView(View view) {
        super.initContentView(view);
        mBuildingFilterLayout = (BuildingFilterLayout) view.findViewById(R.id.filter);
        mBuildingFilterLayout.setType(BuildingFilterLayout.FILTER_COUNSELOR, true);
        mBuildingFilterLayout.setFilterListener(this);

        mSearchLayout = (SearchLayout) view.findViewById(R.id.search);
        mBack = (ImageButton) view.findViewById(R.id.back);

        // Reads mArguments and mExternal, so the arguments must already be parsed for the external
        // layout to appear.
        initSearchLayout();

    }

    /**
     * 初始化搜索框
     */
    protected void initSearchLayout() {

        mSearchLayout.setOnSearchChangeListener(new SearchLayout.OnSearchChangeListener() {
            @Override
            public void onSearchChange(String query) {
                // Leaving external mode makes the reload fetch from the presenter instead of the
                // bundle.
                mExternal = false;
                doSearch();
            }
        });

        if (mArguments != null && mExternal) {
            mSearchLayout.setKeyword(mArguments.getString(EXTRA_KEYWORD));
            mBack.setVisibility(View.VISIBLE);
            mBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        } else {
            // Typing is blocked here; a tap opens the counselor search screen instead.
            mSearchLayout.disableEditor();
            mSearchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchActivity.startActivityByCounselorSearch(getActivity());
                }
            });
        }

        mSearchLayout.setHint(getString(R.string.enter_counselor_name));
    }

    protected void doSearch() {
        reset();
        load();
    }

    private Map<String, Object> getQueryParams() {
        // Filter params go in first, so the nickname and cityName keys override any filter entries
        // with the same names.
        Map<String, Object> map = new HashMap<>();
        map.putAll(mBuildingFilterLayout.getFilterParams());
        map.put("nickname", mSearchLayout.getKeyword());
        map.put("cityName", CityManager.getInstance().getCurrentCity());
        return map;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guarded because the filter layout exists only after initContentView has run.
        if (mBuildingFilterLayout != null) {
            mBuildingFilterLayout.onPause();
        }
    }

    @Override
    public void onFilter(Map<String, Object> map) {
        // As with a search edit, a filter change discards the bundled first page and reloads
        // through the presenter.
        mExternal = false;
        reset();
        load();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * No thread mode is given, so EventBus delivers this on the posting thread.
     */
    @Subscribe
    public void onCityChangeEvent(CityChangeEvent cityChangeEvent){
        // The event's city name is not read; the next query takes the city from CityManager.
        // hasLoadOnce is cleared and the list reset, but nothing is loaded here.
        if(mBuildingFilterLayout != null){
            mBuildingFilterLayout.reset();
        }
        hasLoadOnce = false;
        reset();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, so city changes are received even while its
        // view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
