/*
 * Lists house listings, either from the server using the filter, keyword and current city as the
 * query, or, when opened in external mode, with a first page taken from a list passed in the
 * arguments. The mExternal flag picks the source: loadNext serves the first page from the
 * arguments only while it is true, and any search or filter change turns it off so later loads go
 * to the presenter. Loads follow the inherited can-load check, which this class extends to honour
 * pending filter changes stored under FILTER_KEY. It is registered with EventBus for city changes
 * from onCreate to onDestroy.
 */
package cn.galvoro.zua.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.BuildingDetailActivity;
import cn.galvoro.zua.activites.SearchActivity;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.adapter.HouseResourceAdapter;
import cn.galvoro.zua.bean.HouseBean;
import cn.galvoro.zua.event.CityChangeEvent;
import cn.galvoro.zua.event.FilterChangeEvent;
import cn.galvoro.zua.mvp.ZuaListView;
import cn.galvoro.zua.mvp.house.HouseResourcePresenter;
import cn.galvoro.zua.tools.CityManager;
import cn.galvoro.zua.tools.FilterChangeManager;
import cn.galvoro.zua.utils.LogUtils;
import cn.galvoro.zua.widget.SearchLayout;
import cn.galvoro.zua.widget.filter.BuildingFilterLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
 * 房源列表
 */
public class HouseResourceFragment extends NoLazyListFragment<HouseResourcePresenter> implements
        ZuaListView, BuildingFilterLayout.IFilterListener {
    public static final String EXTRA_EXTERNAL = "external";
    public static final String EXTRA_KEYWORD = "keyword";
    private static final String TAG = LogUtils.makeLogTag(HouseResourceFragment.class);
    private static final String EXTRA_CITY = "cityName";
    public static final String EXTRA_DATA = "data";
    /**
     * Key under which FilterChangeManager holds pending filter changes for this screen; it is the
     * class's simple name.
     */
    public static final String FILTER_KEY = HouseResourceFragment.class.getSimpleName();
    private HouseResourceAdapter mHouseResourceAdapter;
    private Bundle mArguments;
    /**
     * True when the arguments asked for external mode; the first search or filter change clears it
     * and nothing sets it again.
     */
    private boolean mExternal;
    private SearchLayout mSearchLayout;
    private ImageButton mBack;
    private BuildingFilterLayout mBuildingFilterLayout;

    public static HouseResourceFragment newInstance(Bundle args) {
        HouseResourceFragment fragment = new HouseResourceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        mArguments = getArguments();
        if (mArguments != null) {
            mExternal = mArguments.getBoolean(EXTRA_EXTERNAL, false);
        }
    }


    @Override
    public BaseAdapter getAdapter() {
        if (mHouseResourceAdapter == null) {
            mHouseResourceAdapter = new HouseResourceAdapter();
            mHouseResourceAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    HouseBean bean = mHouseResourceAdapter.getItem(position);
                    BuildingDetailActivity.startActivity(getActivity(), bean.getId());
                }
            });
        }
        return mHouseResourceAdapter;
    }

    @Override
    public void loadNext(int index) {
        // Example: opened externally, the first page (index equal to getIndexPage()) comes from
        // the EXTRA_DATA parcelable list with no request, while page two, or any page after a
        // search, goes to loadAllHouse.
        if (mExternal && index == getIndexPage()) {
            onLoadSuccess(index, mArguments.<HouseBean>getParcelableArrayList(EXTRA_DATA));
        } else {
            mvpPresenter.loadAllHouse(index, getQueryParams(), getPageSize());
        }
    }

    private Map<String, Object> getQueryParams() {
        Map<String, Object> params = new HashMap<>();
        // Filter entries go in first, so the keyword and cityName entries put after them win if a
        // filter uses the same keys.
        params.putAll(mBuildingFilterLayout.getFilterParams());

        params.put(EXTRA_KEYWORD, mSearchLayout.getKeyword());
        params.put(EXTRA_CITY, CityManager.getInstance().getCurrentCity());
        return params;
    }

    @Override
    protected void initContentView(View view) {
        super.initContentView(view);
        mSearchLayout = view.findViewById(R.id.search);
        mBack = view.findViewById(R.id.back);
        mBuildingFilterLayout = view.findViewById(R.id.filter);
        mBuildingFilterLayout.setType(BuildingFilterLayout.FILTER_HOUSE, true);
        mBuildingFilterLayout.setFilterListener(this);
        initSearchLayout();
    }

    protected void initSearchLayout() {
        mSearchLayout.setOnSearchChangeListener(new SearchLayout.OnSearchChangeListener() {
            @Override
            public void onSearchChange(String keyword) {
                // Typing a new keyword leaves external mode, so the reload comes from the server.
                mExternal = false;
                doSearch();
            }
        });
        // External mode shows an editable search prefilled with the passed keyword and a back
        // button that finishes the activity; otherwise the search box cannot be edited and a tap
        // opens the house search screen.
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
            mSearchLayout.disableEditor();
            mSearchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchActivity.startActivityByHouseSearch(getActivity());
                }
            });
        }
    }

    protected void doSearch() {
        // Same sequence as onFilter: reset, then load with the current query params.
        reset();
        load();
    }

    @Override
    protected int getContentView() {
        return R.layout.zua_fragment_house_resource1;
    }

    @Override
    protected HouseResourcePresenter createPresenter() {
        return new HouseResourcePresenter(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null check covers a pause before initContentView has assigned the filter layout.
        if (mBuildingFilterLayout != null) {
            mBuildingFilterLayout.onPause();
        }
    }

    @Subscribe
    public void onCityChangeEvent(CityChangeEvent event) {
        if (mBuildingFilterLayout != null) {
            // Filters are cleared and hasLoadOnce is set false, but no request is sent here; the
            // next passing can-load check reloads with the new city.
            mBuildingFilterLayout.reset();
        }

        hasLoadOnce = false;
        reset();
    }

    @Override
    public void onFilter(Map<String, Object> filter) {
        mExternal = false;
        reset();
        load();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with the unregister in onDestroy, so city events reach the
        // fragment even while its view is not built.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean isCanLoad() {
        // A pending filter change forces a load even when the inherited check would refuse, for
        // example after the first load has already run.
        boolean filterChange = FilterChangeManager.getInstance().hasFilterChange(FILTER_KEY);
        if (filterChange) {
            if (mBuildingFilterLayout != null) {
                FilterChangeEvent filterEvent = FilterChangeManager.getInstance().getFilterChange(FILTER_KEY);
                if (filterEvent != null) {
                    mBuildingFilterLayout.setCurrentFilter(filterEvent.getAllFilters());
                }
                // The pending change is consumed only when the filter layout exists; otherwise it
                // stays stored and is applied by a later check.
                FilterChangeManager.getInstance().clear(FILTER_KEY);
            }

            reset();
            return true;
        } else {
            return super.isCanLoad();
        }
    }
}
