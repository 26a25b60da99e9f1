/*
 * Embeds a full-screen map in a relative layout, together with a recenter button and a region
 * detail panel that is added on first use. Regions are drawn as markers. They are fetched through
 * an outside callback, and each request is identified by a tag string built from its parameters.
 * Replies come back through the public onGet methods, are cached by tag, and are drawn only while
 * their tag is still the current one. Zoom is grouped into three levels. onMapStatusChangeFinish
 * uses flags set by marker clicks, filter results and moveToRegion to decide what to do: redraw
 * cached markers, open a region's details, or reload regions. The host must attach the filter and
 * search layouts and the callback, and must forward pause, resume and destroy.
 */
package cn.galvoro.zua.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.FilterBean;
import cn.galvoro.zua.bean.MapRegion;
import cn.galvoro.zua.bean.MapRegionDetailBean;
import cn.galvoro.zua.map.BuildingMarkControl;
import cn.galvoro.zua.map.MapMark;
import cn.galvoro.zua.tools.CityManager;
import cn.galvoro.zua.utils.CloneUtils;
import cn.galvoro.zua.utils.DensityUtil;
import cn.galvoro.zua.utils.LogUtils;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.widget.filter.BuildingFilterLayout;
import cn.galvoro.zua.widget.loading.IReloadListener;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Receives camera, marker and load events from the map, keyword changes from the search layout and
 * filter changes from the filter layout. It reacts to each by issuing tagged requests or redrawing
 * markers.
 */
public class MapLayout extends RelativeLayout implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLoadedCallback, SearchLayout.OnSearchChangeListener, BuildingFilterLayout.IFilterListener {
    private static final String TAG = LogUtils.makeLogTag(MapLayout.class);
    /**
     * Means no pending region id. initLocation also assigns it to mCurrentLevel, and since no zoom
     * level equals it, the next camera stop reloads.
     */
    private static final int INVALID_ID = -1;
    /**
     * Key for the region stored in each marker's extras. In filter maps the same key carries a
     * chosen region id, which is renamed to "id" or dropped before a request.
     */
    private static final String EXTRA_REGION = "region";
    private Context mContext;
    private BaiduMap mBaiduMap;
    private TextureMapView mMapView;
    private MapMark mMapMark;
    private BuildingFilterLayout mBuildingFilterLayout;
    private SearchLayout mSearchLayout;
    private IMapRegionCallback mMapRegionCallback;
    private BuildingRegionLayout mBuildingRegionLayout;

    /**
     * Zoom thresholds behind getLevel and the camera targets: below 14 is level 1, 14 up to 17 is
     * level 2, and 17 or more is level 3.
     */
    public static class ZOOM {

        public static final float ZOOM_LARGE = 17;
        public static final float ZOOM_MIDDLE = 14;
        public static final float ZOOM_NORMAL = 12;
    }

    /**
     * Set by a marker click and consumed by the next camera stop. loadAllRegion also resets it
     * after copying it into the request.
     */
    private int mRegionId = INVALID_ID;
    /**
     * Tag of the latest request. Replies carrying any other tag may still be cached but are not
     * drawn.
     */
    private AtomicReference<String> mCurrentTag = new AtomicReference<String>();
    /**
     * Region lists keyed by request tag. Replies add only non-empty lists, moveToRegion stores
     * whatever it is given, and initLocation empties the map.
     */
    private Map<String, List<MapRegion>> mCacheMapRegions = new ConcurrentHashMap<String, List<MapRegion>>();
    private Map<String, MapRegionDetailBean> mCacheMapRegionDetails = new ConcurrentHashMap<String, MapRegionDetailBean>();
    /**
     * Set when a marker is clicked at level 3, so that the following camera stop opens that
     * region's details instead of reloading.
     */
    private boolean mShowRegion = false;
    /**
     * Set before a camera move that this class starts itself. The next stop then redraws the
     * cached list for the current tag instead of fetching again.
     */
    private boolean mShowFilter = false;
    /**
     * True after the filter chose a region. The next user camera move clears that choice once.
     */
    private boolean mSelectRegion = false;
    private boolean mMapStatusChange = true;

    /**
     * The argument must be non-null. Its getFilterParams is read on every region load and every
     * search.
     */
    public void setBuildingFilterLayout(BuildingFilterLayout buildingFilterLayout) {
        mBuildingFilterLayout = buildingFilterLayout;
        mBuildingFilterLayout.setFilterListener(this);
    }

    /**
     * Registers this layout for keyword changes, which arrive in onSearchChange.
     */
    public void setSearchLayout(SearchLayout searchLayout) {
        mSearchLayout = searchLayout;
        mSearchLayout.setOnSearchChangeListener(this);
    }

    /**
     * Without a callback, cache misses issue no request, and loadRegionById does nothing at all.
     */
    public void registerMapRegionCallback(IMapRegionCallback mapRegionCallback) {
        mMapRegionCallback = mapRegionCallback;
    }

    public MapLayout(Context context) {
        super(context);
        init(context);
    }

    public MapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MapLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The level last acted on. onMapStatusChangeFinish compares it with the new zoom's level to
     * decide whether to reload.
     */
    private int mCurrentLevel = 1;

    private void init(Context context) {
        mContext = context;
        initMap();
    }

    /**
     * A null location is ignored. Otherwise the camera goes back to ZOOM_NORMAL, overlays and
     * marker resources are dropped and the cache is emptied, so the stop that follows loads fresh
     * data.
     */
    public void initLocation(LatLng location) {
        if (location != null) {
            mCurrentLevel = INVALID_ID;
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(ZOOM.ZOOM_NORMAL).target(location).build()));
            mBaiduMap.clear();
            if(mMapMark != null) {
                mMapMark.onDestroy();
            }

            if (mCacheMapRegions != null) {
                mCacheMapRegions.clear();
            }
        }
    }

    /**
     * Builds the map with the compass, zoom and scale controls disabled and with tilt and rotation
     * gestures off. It registers this class for load, marker and camera events, adds the map first
     * so later children sit on top of it, and then adds the button.
     */
    private void initMap() {
        BaiduMapOptions options = new BaiduMapOptions();
        options.compassEnabled(false);
        options.zoomControlsEnabled(false);
        options.overlookingGesturesEnabled(false);
        options.rotateGesturesEnabled(false);
        options.scaleControlEnabled(false);

        mMapView = new TextureMapView(mContext, options);
        mBaiduMap = mMapView.getMap();
        hideLogo();
        mBaiduMap.setOnMapLoadedCallback(this);
        mBaiduMap.setOnMarkerClickListener(this);
        mBaiduMap.setOnMapStatusChangeListener(this);
        mMapMark = new MapMark();
        mMapMark.setBuildingMarkControl(new BuildingMarkControl(mContext));
        addView(mMapView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        addNav();
    }

    /**
     * A 48dp transparent button placed 12dp from the bottom-left corner. It recenters on the city
     * location at ZOOM_NORMAL, and the camera stop then reloads if the level changed.
     */
    private void addNav() {
        ImageButton buttonNav = new ImageButton(mContext);
        buttonNav.setImageResource(R.mipmap.ic_map_nav);
        buttonNav.setBackgroundColor(Color.TRANSPARENT);
        buttonNav.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(ZOOM.ZOOM_NORMAL).target(CityManager.getInstance().getLocation()).build()));
            }
        });
        LayoutParams lp = new LayoutParams(DensityUtil.dp2px(mContext, 48), DensityUtil.dp2px(mContext, 48));
        lp.leftMargin = DensityUtil.dp2px(mContext, 12);
        lp.bottomMargin = DensityUtil.dp2px(mContext, 12);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(buttonNav, lp);
    }

    // The map logo is the second child of the map view
    private void hideLogo() {
        if (mMapView != null) {
            View v = mMapView.getChildAt(1);
            if ((v != null) && (v instanceof ImageView)) {
                v.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Runs once the map has loaded, because loading reads the map's current zoom.
     */
    private void initData() {
        loadAllRegion();
    }

    /**
     * Builds the request from the city, the level of the current zoom, the pending region id if
     * there is one, and every filter entry except empty keys and the region key. A cached tag is
     * drawn at once; otherwise the callback is asked for it.
     */
    private void loadAllRegion() {
        ToastUtils.showToast(R.string.on_loading_house_resource);
        float zoom = getCurrentZoom();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cityName", CityManager.getInstance().getCurrentCity());
        params.put("level", getLevel(zoom));
        if (mRegionId != INVALID_ID) {
            params.put("id", mRegionId);
        }

        if (mBuildingFilterLayout != null) {
            Map<String, Object> filterParams = mBuildingFilterLayout.getFilterParams();
            if (filterParams != null && !filterParams.isEmpty()) {
                // The filter map is cloned before its entries are copied into params.
                Map<String, Object> cloneParams = CloneUtils.clone((HashMap<String, Object>) filterParams);
                for (Map.Entry<String, Object> entry : cloneParams.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey())) {
                        if (!EXTRA_REGION.equals(entry.getKey())) {
                            params.put(entry.getKey(), entry.getValue());
                        }
                    }
                }
            }
        }

        // The pending id applies to this one request only. Clearing it stops the next level change
        // from reusing it.
        mRegionId = INVALID_ID;
        String tag = getHashByRequestMap(params);
        mCurrentTag.set(tag);
        if (mCacheMapRegions != null && mCacheMapRegions.containsKey(tag)) {
            // onGetRegionSuccess draws this list because the tag was just made current. Callers
            // clear old overlays first.
            onGetRegionSuccess(tag, mCacheMapRegions.get(tag));
        } else {
            if (mMapRegionCallback != null) {
                mMapRegionCallback.loadAllRegion(tag, params);
            }
        }
    }

    /**
     * The tag built here is just the id, for example "&id=7". Making it current means that a
     * region list still in flight is cached but not drawn.
     */
    private void loadRegionById(int regionId) {
        if (mMapRegionCallback != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("id", regionId);
            String tag = getHashByRequestMap(params);
            mCurrentTag.set(tag);
            if (mCacheMapRegionDetails != null && mCacheMapRegionDetails.containsKey(tag)) {
                displayRegionDetail(mCacheMapRegionDetails.get(tag));
            } else {
                // The panel is shown in its loading state before the request, so that a failure or
                // result has a place to appear.
                displayRegionDetailStart(regionId);
                if (mMapRegionCallback != null) {
                    mMapRegionCallback.loadRegionById(tag, regionId);
                }
            }
        }
    }

    /**
     * Creates the panel if needed and makes it visible before giving it the cached details.
     */
    private void displayRegionDetail(MapRegionDetailBean bean) {
        initRegionDetail();
        if (!mBuildingRegionLayout.isShow()) {
            mBuildingRegionLayout.show();
        }
        mBuildingRegionLayout.displayRegionDetail(bean);
    }

    private void displayRegionDetailStart(int regionId) {
        initRegionDetail();
        if (!mBuildingRegionLayout.isShow()) {
            mBuildingRegionLayout.show();
        }
        mBuildingRegionLayout.displayRegionDetailStart(regionId);
    }

    /**
     * The panel is created on first use and placed full width at the bottom. Its reload action
     * asks again for the panel's own region id and hits the cache if that region was already
     * stored.
     */
    private void initRegionDetail() {
        if (mBuildingRegionLayout == null) {
            mBuildingRegionLayout = new BuildingRegionLayout(mContext);
            mBuildingRegionLayout.setDelegateListener(new IReloadListener() {
                @Override
                public void reload() {
                    loadRegionById(mBuildingRegionLayout.getRegionId());
                }
            });
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addView(mBuildingRegionLayout, lp);
        }
    }

    /**
     * Joins each entry as "&key=value" in the map's iteration order. For example, id 7 alone gives
     * "&id=7". The string serves as both cache key and request identity.
     */
    private String getHashByRequestMap(Map<String, Object> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.append("&").append(entry.getKey()).append("=").append(entry.getValue());
        }
        return builder.toString();
    }

    @Override
    public void onMapLoaded() {
        initData();
    }

    /**
     * Any camera move hides the detail panel.
     */
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        if (mBuildingRegionLayout != null) {
            mBuildingRegionLayout.dismiss();
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    /**
     * When the user moves the map while a filter region is selected, the selection is reset once.
     * Moves started by a filter result, where mShowFilter is set, leave it alone.
     */
    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        if (!mShowFilter) {
            if (mBuildingFilterLayout != null) {
                if (mSelectRegion) {
                    mSelectRegion = false;
                    mBuildingFilterLayout.resetRegion();
                }
            }
        }
    }

    /**
     * Checks are ordered. First, after a move this class started, the cached list for the current
     * tag is redrawn. Second, after a marker click, details are opened or regions reloaded.
     * Otherwise a reload happens only when the zoom crosses a level boundary: 13.5 to 14.2 goes
     * from level 1 to 2 and reloads, while 14.2 to 16.9 stays at level 2 and does nothing.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        if (mapStatus == null) {
            return;
        }
        if (mShowFilter) {
            mBaiduMap.clear();
            // If the current tag is not cached, get returns null and no markers are drawn.
            addMapRegionMarkArray(mCacheMapRegions.get(mCurrentTag.get()));
            mCurrentLevel = getLevel(mapStatus.zoom);
            mShowFilter = false;
            return;
        }

        if (mRegionId != INVALID_ID) {
            mCurrentLevel = getLevel(mapStatus.zoom);
            if (mShowRegion) {
                // Reached only after a level-3 click. Both flags are cleared so the detail opens
                // once.
                loadRegionById(mRegionId);
                mRegionId = INVALID_ID;
                mShowRegion = false;
            } else {
                mBaiduMap.clear();
                // loadAllRegion adds mRegionId as "id" to the request and then clears it.
                loadAllRegion();
            }
            return;
        }
        if (getLevel(mapStatus.zoom) != mCurrentLevel) {
            mBaiduMap.clear();
            mCurrentLevel = getLevel(mapStatus.zoom);
            loadAllRegion();
        }
    }

    /**
     * Zooms one level deeper onto the clicked region: level 1 goes to 14 and level 2 goes to 17.
     * At level 3 the zoom is kept and mShowRegion is set. For example, a click at zoom 12.5 moves
     * to 14, and the stop then loads level 2 regions for that id.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker != null) {
            Bundle bundle = marker.getExtraInfo();
            MapRegion region = (MapRegion) bundle.getSerializable(EXTRA_REGION);
            if (region != null) {
                MapStatus.Builder builder = new MapStatus.Builder();
                float zoom = getCurrentZoom();
                mCurrentLevel = getLevel(zoom);
                if (mCurrentLevel == 1) {
                    zoom = ZOOM.ZOOM_MIDDLE;
                } else if (mCurrentLevel == 2) {
                    zoom = ZOOM.ZOOM_LARGE;
                } else {
                    mShowRegion = true;
                }
                builder.target(region.getLatLng()).zoom(zoom);
                LogUtils.e(TAG, "onMarkerClick,level:" + mCurrentLevel + ",zoom:" + zoom);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // Read by onMapStatusChangeFinish when the animation ends.
                mRegionId = region.getId();
            }
        }
        return false;
    }

    /**
     * Uses building icons at level 3 and region icons below it, with the level taken from the live
     * zoom. Regions without an icon are skipped, and each marker keeps its region in extras for
     * onMarkerClick.
     */
    private void addMapRegionMarkArray(List<MapRegion> regionList) {
        if (regionList != null && !regionList.isEmpty()) {
            if (getLevel(getCurrentZoom()) == 3) {
                addBuildingRegionMarkArray(regionList);
            } else {
                for (MapRegion region : regionList) {
                    BitmapDescriptor descriptor = mMapMark.getRegionMarkBitmapDescriptor(region);
                    if (descriptor != null) {
                        LatLng latLng = region.getLatLng();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(EXTRA_REGION, region);
                        OverlayOptions options = new MarkerOptions().position(latLng).extraInfo(bundle).alpha(0.9f).animateType(MarkerOptions.MarkerAnimateType.grow).period(10).icon(descriptor);
                        mBaiduMap.addOverlay(options);
                    }
                }
            }
        }
    }

    private float getCurrentZoom() {
        return mBaiduMap.getMapStatus().zoom;
    }

    /**
     * Same marker setup as the region branch, but with building icons.
     */
    private void addBuildingRegionMarkArray(List<MapRegion> regionList) {
        for (MapRegion region : regionList) {
            BitmapDescriptor descriptor = mMapMark.getBuildingMarkBitmapDescriptor(region);
            if (descriptor != null) {
                LatLng latLng = region.getLatLng();
                Bundle bundle = new Bundle();
                bundle.putSerializable(EXTRA_REGION, region);
                OverlayOptions options = new MarkerOptions().position(latLng).extraInfo(bundle).alpha(0.9f).animateType(MarkerOptions.MarkerAnimateType.grow).period(10).icon(descriptor);
                mBaiduMap.addOverlay(options);
            }
        }
    }

    /**
     * Lifecycle calls are forwarded to the map view and must be made by the host.
     */
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    public void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    /**
     * Releases the map view and then the marker resources.
     */
    public void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }

        if (mMapMark != null) {
            mMapMark.onDestroy();
        }
    }

    /**
     * An empty or null list shows a toast and is not cached, so the same request is sent again
     * next time. A list for a stale tag is cached but not drawn.
     */
    public void onGetRegionSuccess(String tag, List<MapRegion> regionList) {
        if (regionList == null || regionList.isEmpty()) {
            ToastUtils.showToast("所在区域没有符合筛选条件的房源");
        } else {
            mCacheMapRegions.put(tag, regionList);
            if (mCurrentTag.get().equals(tag)) {
                addMapRegionMarkArray(regionList);
            }
        }
    }

    public void onGetRegionFailure(int code, String desc) {

    }

    /**
     * The level argument is the level the filter asked for. If the current zoom has another level,
     * the camera jumps to 12, 14 or 17; at level 3 it targets the first region when none is
     * visible. If the level already matches, only level 3 moves, and only when no result is
     * visible. Otherwise the markers are redrawn in place. For example, with zoom 15 and filter
     * level 3, the camera goes to zoom 17.
     */
    public void onGetRegionByFilterSuccess(String tag, int level, List<MapRegion> regionList) {
        if (regionList == null || regionList.isEmpty()) {
            ToastUtils.showToast("所在区域没有符合筛选条件的房源");
        } else {
            mCacheMapRegions.put(tag, regionList);
            if (mCurrentTag.get().equals(tag)) {
                float zoom = mBaiduMap.getMapStatus().zoom;
                mCurrentLevel = getLevel(zoom);
                LatLng target = mBaiduMap.getMapStatus().target;
                boolean shouldAnimateToRegion = false;
                if (mCurrentLevel != level) {
                    if (level == 1) {
                        zoom = ZOOM.ZOOM_NORMAL;
                        shouldAnimateToRegion = true;
                    } else if (level == 2) {
                        zoom = ZOOM.ZOOM_MIDDLE;
                        shouldAnimateToRegion = true;
                    } else {
                        zoom = ZOOM.ZOOM_LARGE;
                        target = getTarget(regionList);
                        shouldAnimateToRegion = true;
                    }
                } else {
                    if (level == 3) {
                        target = getTarget(regionList);
                        if (target != null) {
                            shouldAnimateToRegion = true;
                        }
                    }
                }
                if (shouldAnimateToRegion) {
                    // getTarget returns null when a result is already visible. In the level-change
                    // branch the camera then goes to the first region.
                    if (target == null) {
                        target = regionList.get(0).getLatLng();
                    }
                    // Makes the camera stop redraw this cached list instead of fetching again.
                    mShowFilter = true;
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(target).zoom(zoom);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                } else {
                    mBaiduMap.clear();
                    addMapRegionMarkArray(regionList);
                    mShowFilter = false;
                }
            }
        }
    }

    // Returns the first region's position if no region lies within the visible bounds, otherwise null
    private LatLng getTarget(List<MapRegion> regionList) {
        LatLngBounds bounds = mBaiduMap.getMapStatus().bound;
        int index = -1;
        if (bounds != null) {
            for (int i = 0; i < regionList.size(); i++) {
                if (bounds.contains(regionList.get(i).getLatLng())) {
                    index = i;
                    break;
                }
            }
        }
        if (index == -1) {
            return regionList.get(0).getLatLng();
        }
        return null;
    }

    public void onGetRegionByFilterFailure(String tag, int code, String desc) {

    }

    /**
     * Details are cached only when tag and result are both non-null. They are shown only if the
     * tag is current and the panel is still visible.
     */
    public void onGetRegionDetailSuccess(String tag, MapRegionDetailBean result) {
        if (tag != null && result != null) {
            mCacheMapRegionDetails.put(tag, result);
        }
        if (mCurrentTag.get().equals(tag)) {
            if (mBuildingRegionLayout.isShow()) {
                mBuildingRegionLayout.displayRegionDetail(result);
            }
        }
    }

    /**
     * Failures are not cached, so the panel's reload sends a new request.
     */
    public void onGetRegionDetailFailure(String tag, int code, String desc) {
        if (mCurrentTag.get().equals(tag)) {
            if (mBuildingRegionLayout.isShow()) {
                mBuildingRegionLayout.onGetRegionDetailFailure(code, desc);
            }
        }
    }


    /**
     * Starts from a clone of the filter map, renames the region key to "id", forces level 3 and
     * adds the keyword and city. The new tag becomes current before the request.
     */
    @Override
    public void onSearchChange(String keyword) {
        Map<String, Object> params = new HashMap<String, Object>();
        if (mBuildingFilterLayout != null) {
            Map<String, Object> filterParams = mBuildingFilterLayout.getFilterParams();
            Map<String, Object> cloneParams = CloneUtils.clone((HashMap<String, Object>) filterParams);
            if (cloneParams.containsKey(EXTRA_REGION)) {
                int regionId = (int) cloneParams.get(EXTRA_REGION);
                cloneParams.put("id", regionId);
                cloneParams.remove(EXTRA_REGION);
            }
            params.putAll(cloneParams);
        }
        params.put("level", 3);
        params.put("keyword", keyword);
        params.put("cityName", CityManager.getInstance().getCurrentCity());
        String tag = getHashByRequestMap(params);
        mCurrentTag.set(tag);
        if (mMapRegionCallback != null) {
            mMapRegionCallback.loadRegionBySearch(tag, params);
        }
    }

    /**
     * A null map is ignored. The level comes from the zoom, unless the filter picks a region; then
     * it comes from that region's entry and mSelectRegion is set. For example, an entry with id 0
     * and parent 5 gives level 2.
     */
    @Override
    public void onFilter(Map<String, Object> params) {
        if (params != null) {
            Map<String, Object> cloneParams = CloneUtils.clone((HashMap<String, Object>) params);
            float zoom = mBaiduMap.getMapStatus().zoom;
            int level = getLevel(zoom);
            if (cloneParams.containsKey(EXTRA_REGION)) {
                mSelectRegion = true;
                int regionId = (int) cloneParams.get(EXTRA_REGION);
                cloneParams.put("id", regionId);
                cloneParams.remove(EXTRA_REGION);
                FilterBean bean = getFilterById(regionId);
                level = getLevelByFilter(bean);
            }
            cloneParams.put("level", level);
            cloneParams.put("cityName", CityManager.getInstance().getCurrentCity());
            String tag = getHashByRequestMap(cloneParams);
            mCurrentTag.set(tag);
            if (mMapRegionCallback != null) {
                mMapRegionCallback.loadRegionByFilter(tag, level, cloneParams);
            }
        }
    }

    /**
     * A missing entry, or id 0 with parent 0, gives level 1. Id 0 with a non-zero parent gives 2,
     * and anything else gives 3. The starting value is overwritten in every branch.
     */
    private int getLevelByFilter(FilterBean bean) {
        int level = 3;
        if (bean == null || (bean.getId() == 0 && bean.getParentId() == 0)) {
            level = 1;
        } else if (bean.getId() == 0 && bean.getParentId() != 0) {
            level = 2;
        } else {
            level = 3;
        }
        return level;
    }

    /**
     * Returns the first item, from any group's data, whose id matches. It returns null when the
     * city has no region list or no item matches.
     */
    private FilterBean getFilterById(int regionId) {
        List<FilterBean> filterBeanList = CityManager.getInstance().getAllRegionList();
        if (filterBeanList == null || filterBeanList.isEmpty()) {
            return null;
        }
        FilterBean filterBean = null;
        for (int i = 0; i < filterBeanList.size(); i++) {
            filterBean = filterBeanList.get(i);
            // An empty group is skipped, so later groups are still checked.
            if (filterBean.isEmpty()) {
                continue;
            }
            for (int j = 0; j < filterBean.getData().size(); j++) {
                if (filterBean.getData().get(j).getId() == regionId) {
                    return filterBean.getData().get(j);
                }
            }
        }
        return null;
    }

    /**
     * A null region or empty tag is ignored. The given list is cached under the tag and made
     * current, and mShowFilter makes the camera stop redraw it. Zoom goes to 17 unless the map is
     * already at level 3: from zoom 15 it animates to 17 on the region.
     */
    public void moveToRegion(String tag, List<MapRegion> regionList, MapRegion region) {
        if (region == null) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (tag.equals(mCurrentTag.get())) {
            mMapStatusChange = false;
        } else {
            mCurrentTag.set(tag);
        }
        mCacheMapRegions.put(tag, regionList);
        float zoom = mBaiduMap.getMapStatus().zoom;
        mCurrentLevel = getLevel(zoom);
        zoom = mCurrentLevel == 3 ? zoom : ZOOM.ZOOM_LARGE;
        mShowFilter = true;
        mCurrentLevel = 3;
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(region.getLatLng()).zoom(zoom);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Clears the markers and recenters at ZOOM_NORMAL when the map is off level 1 or the city
     * changed, then clears that change flag. It resets the filter and requests regions at once. A
     * resulting camera stop may load again if the level differs from mCurrentLevel.
     */
    public void reset() {
        if (mBaiduMap != null) {
            mBaiduMap.clear();
            if (getLevel(getCurrentZoom()) != 1 || CityManager.getInstance().isChange()) {
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(ZOOM.ZOOM_NORMAL).target(CityManager.getInstance().getLocation()).build()));
                CityManager.getInstance().setChange(false);
            }
        }
        if (mBuildingFilterLayout != null) {
            mBuildingFilterLayout.reset();
        }
        loadAllRegion();
    }

    /**
     * Examples: 12 gives 1, 14 gives 2, 16.9 gives 2 and 17 gives 3.
     */
    private int getLevel(float zoom) {
        if (zoom >= ZOOM.ZOOM_LARGE) {
            return 3;
        } else if (zoom >= ZOOM.ZOOM_MIDDLE) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Each request carries a tag. The onGet methods compare reply tags with mCurrentTag, so
     * results must come back with the same tag to be drawn.
     */
    public static interface IMapRegionCallback {

        public void loadAllRegion(String tag, Map<String, Object> params);

        public void loadRegionById(String tag, int regionId);

        public void loadRegionByFilter(String tag, int level, Map<String, Object> params);

        public void loadRegionBySearch(String tag, Map<String, Object> params);
    }
}
