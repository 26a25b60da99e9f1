/*
 * Hosts the map screen, which is a MapLayout with a filter bar and a search box, plus a
 * search-result list shown over the map. The MapLayout asks for data through IMapRegionCallback,
 * and each request carries a hash. This fragment passes each request to the presenter. The
 * presenter's results come back through MapRegionView and go, with that hash, to the MapLayout,
 * except search results, which fill the overlay list. Touching the search input shows the overlay,
 * and cancel or picking a result hides it. A city change seen on the EventBus marks the map to
 * reset on the next onResume.
 */
package cn.galvoro.zua.fragments;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.adapter.MapSearchResultAdapter;
import cn.galvoro.zua.bean.MapRegion;
import cn.galvoro.zua.bean.MapRegionDetailBean;
import cn.galvoro.zua.event.CityChangeEvent;
import cn.galvoro.zua.mvp.map.MapRegionPresenter;
import cn.galvoro.zua.mvp.map.MapRegionView;
import cn.galvoro.zua.tools.CityManager;
import cn.galvoro.zua.utils.SoftKeyboardUtils;
import cn.galvoro.zua.widget.MapLayout;
import cn.galvoro.zua.widget.SearchLayout;
import cn.galvoro.zua.widget.filter.BuildingFilterLayout;
import cn.galvoro.zua.widget.loading.LazyLoadingView;
import cn.galvoro.zua.widget.ptr.PullToRefreshListView;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MapFragment extends BaseMvpFragment<MapRegionPresenter> implements MapRegionView, MapLayout.IMapRegionCallback {

    private MapLayout mMapLayout;
    private SearchLayout mSearchLayout;
    private BuildingFilterLayout mBuildingFilterLayout;
    private PullToRefreshListView mSearchResultList;
    private MapSearchResultAdapter mAdapter;
    private TextView mCancel;
    /**
     * True while no city change is pending. A CityChangeEvent sets it to false, and the next
     * onResume resets the map and sets it back to true.
     */
    private boolean mHasLoadOnce = true;

    @Override
    protected void initContentView(View contentView) {
        mSearchResultList = (PullToRefreshListView) contentView.findViewById(R.id.list);
        mCancel = (TextView) contentView.findViewById(R.id.cancel);
        initListView();
        mMapLayout = (MapLayout) contentView.findViewById(R.id.map);
        mSearchLayout = (SearchLayout) contentView.findViewById(R.id.search);
        mBuildingFilterLayout = (BuildingFilterLayout) contentView.findViewById(R.id.filter);
        // With FILTER_MAP and false, the filter is set up for the map screen.
        mBuildingFilterLayout.setType(BuildingFilterLayout.FILTER_MAP, false);
        // The map starts at the location held by CityManager.
        mMapLayout.initLocation(CityManager.getInstance().getLocation());
        mSearchLayout.setHint(getString(R.string.search_keyword));
        // Hands the filter and search views to the map, then registers this fragment as the target
        // of its load requests.
        mMapLayout.setBuildingFilterLayout(mBuildingFilterLayout);
        mMapLayout.setSearchLayout(mSearchLayout);
        mMapLayout.registerMapRegionCallback(this);
        mSearchLayout.getInput().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showShadeLayout();
                // Returning false does not consume the touch, so the input still takes focus and
                // opens the keyboard as usual.
                return false;
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideShadeLayout();
            }
        });
        checkPermission();
    }

    private void checkPermission() {
        // Requests fine and coarse location through TedPermission once the views are wired.
        TedPermission.with(getActivity()).setPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION).setPermissionListener(new
                PermissionListener() {
            @Override
            public void onPermissionGranted() {

            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        }).check();
    }

    private void showShadeLayout() {
        // Shows the result list and the cancel button over the map, and each is changed only when
        // it is hidden.
        if (mSearchResultList.getVisibility() == View.GONE) {
            mSearchResultList.setVisibility(View.VISIBLE);
        }
        if (mCancel.getVisibility() == View.GONE) {
            mCancel.setVisibility(View.VISIBLE);
        }
    }

    private void hideShadeLayout() {
        if (mSearchResultList.getVisibility() == View.VISIBLE) {
            mSearchResultList.setVisibility(View.GONE);
        }
        if (mCancel.getVisibility() == View.VISIBLE) {
            mCancel.setVisibility(View.GONE);
        }
        // Hiding the overlay also closes the keyboard that the search input opened.
        SoftKeyboardUtils.closeSoftKeyboard(getActivity());
    }

    private void initListView() {
        // Search results arrive in one batch, so paging and pull-to-refresh are turned off.
        mSearchResultList.enableLoadMore(false);
        mSearchResultList.enableRefresh(false);
        mSearchResultList.setLoadingView(new LazyLoadingView(getActivity()));
        mSearchResultList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mAdapter = new MapSearchResultAdapter();
        // The empty view is inflated against the list's view group without being attached, which
        // leaves the adapter to place it.
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.include_empty_view,
                mSearchResultList.getAVGroup(), false));
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                hideShadeLayout();
                if (mMapLayout != null) {
                    // The adapter keeps the hash of the search that filled it, set in
                    // loadRegionBySearch. That hash goes to the map together with all the results
                    // and the tapped region.
                    mMapLayout.moveToRegion(mAdapter.getHash(), mAdapter.getItems(),
                            (MapRegion) mAdapter.getItem(position));
                }
            }
        });
        mSearchResultList.setAdapter(mAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapLayout != null) {
            // The map and filter layouts get the fragment's lifecycle calls. The null checks cover
            // the case where the views were never set up.
            mMapLayout.onPause();
        }
        if (mBuildingFilterLayout != null) {
            mBuildingFilterLayout.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapLayout != null) {
            mMapLayout.onResume();
        }
        // Runs once per city change: the map resets and the flag is set back to true.
        if (!mHasLoadOnce) {
            if (mMapLayout != null) {
                mMapLayout.reset();
            }
            mHasLoadOnce = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapLayout != null) {
            mMapLayout.onDestroy();
        }
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.zua_fragment_map;
    }

    @Override
    protected MapRegionPresenter createPresenter() {
        return new MapRegionPresenter(this);
    }

    @Override
    public void onGetRegionSuccess(String hash, List<MapRegion> regions) {
        if (mMapLayout != null) {
            // Each map result is passed on together with the hash of the request that produced it.
            mMapLayout.onGetRegionSuccess(hash, regions);
        }
    }

    @Override
    public void onGetRegionFailure(int code, String message) {
        if (mMapLayout != null) {
            mMapLayout.onGetRegionFailure(code, message);
        }
    }

    @Override
    public void onGetRegionDetailSuccess(String hash, MapRegionDetailBean bean) {
        if (mMapLayout != null) {
            mMapLayout.onGetRegionDetailSuccess(hash, bean);
        }
    }

    @Override
    public void onGetRegionDetailFailure(String hash, int code, String message) {
        if (mMapLayout != null) {
            mMapLayout.onGetRegionDetailFailure(hash, code, message);
        }
    }

    @Override
    public void onGetRegionByFilterSuccess(String hash, int pageSize, List<MapRegion> regions) {
        if (mMapLayout != null) {
            mMapLayout.onGetRegionByFilterSuccess(hash, pageSize, regions);
        }
    }

    @Override
    public void onGetRegionByFilterFailure(String hash, int code, String message) {
        if (mMapLayout != null) {
            mMapLayout.onGetRegionByFilterFailure(hash, code, message);
        }
    }

    @Override
    public void onGetRegionBySearchSuccess(String hash, List<MapRegion> regions) {
        // Ends the loading state started in loadRegionBySearch and replaces the list's items with
        // the new regions.
        mSearchResultList.onRefreshComplete();
        mSearchResultList.getAdapter().setItems(regions);
    }

    @Override
    public void onGetRegionBySearchFailure(String hash, int code, String message) {
        // Shows the failure message in the list's error view, using R.id.error.
        mSearchResultList.onLoadMoreFailure(R.id.error, message);
    }

    @Override
    public void loadAllRegion(String hash, Map<String, Object> param) {
        mvpPresenter.getMapRegion(hash, param);
    }

    @Override
    public void loadRegionById(String hash, int regionId) {
        mvpPresenter.getRegionById(hash, regionId);
    }

    @Override
    public void loadRegionByFilter(String hash, int pageSize, Map<String, Object> param) {
        mvpPresenter.getMapRegionByFilter(hash, pageSize, param);
    }

    @Override
    public void loadRegionBySearch(String hash, Map<String, Object> param) {
        // The hash is stored first, so a later tap on a result passes the map the hash of the
        // search that filled the list.
        mAdapter.setHash(hash);
        // The list stays in its loading state until the search success or failure callback
        // arrives.
        mSearchResultList.onLoadingStart();
        mvpPresenter.getMapRegionBySearch(hash, param);
    }

    @Subscribe
    public void onEvent(CityChangeEvent event) {
        // Only sets the flag here; the map itself is reset in the next onResume.
        mHasLoadOnce = false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered for the fragment's whole life, and onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }
}
