/*
 * Shows a Baidu map centred on coordinates from the intent, with a grid of surrounding-category
 * tags. Selecting a tag starts a POI search near that centre and plots the results, and
 * deselecting it removes that tag's markers. A search result flows from PoiSearchManager into
 * onGetPoiResult, then addPoiResult and addPoiMark, which keep each tag's markers in mAllMarker
 * under the tag's display name. Tapping a marker opens an info window built from the bundle stored
 * on it, and any zoom change closes it. The map view is created in code and receives the
 * activity's pause, resume and destroy calls.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.adapter.SurroundTagAdapter;
import cn.galvoro.zua.bean.SurroundTagBean;
import cn.galvoro.zua.map.PoiSearchManager;
import cn.galvoro.zua.map.SurroundMapMark;
import cn.galvoro.zua.utils.DensityUtil;
import cn.galvoro.zua.utils.LogUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapActivity extends BaseActivity implements BaiduMap.OnMarkerClickListener,
        BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapLoadedCallback, PoiSearchManager.OnGetPoiSearchManagerResultListener {

    private static final String EXTRA_LATITUDE = "latitude";
    private static final String EXTRA_LONGITUDE = "longitude";
    private static final String EXTRA_DATA = "data";
    private static final String EXTRA_TAG = "tag";
    private static final String TAG = LogUtils.makeLogTag(MapActivity.class);

    @BindView(R.id.map_container)
    FrameLayout mMapContainer;
    @BindView(R.id.surround_list)
    RecyclerView mSurroundList;
    private PoiSearchManager mPoiSearchManager;
    private InfoWindow mInfoWindow;
    private TextureMapView mMap;
    private BaiduMap mBaiduMap;
    private double mLatitude;
    private double mLongitude;
    private SurroundTagAdapter mSurroundTagAdapter;
    private SurroundMapMark mSurroundMapMark;
    /**
     * Keyed by the tag's string-resource text; clearMarkerByTag and clearAllMark look markers up
     * under the same text.
     */
    private Map<String, List<Marker>> mAllMarker;
    /**
     * Tag of the marker whose info window is open, or null when none is; clearMarkerByTag uses it
     * to close the window only when it belongs to the tag being removed.
     */
    private String mCurrentTag;
    /**
     * Starts equal to the zoom set in initMap, so a status change that keeps zoom 17 does not
     * close a window.
     */
    private float mCurrentZoom = 17;
    private Marker coverMarker;

    /**
     * Starts the map with no tag passed in.
     */
    public static void startActivity(Context context, LatLng latLng) {
        startActivity(context, latLng, null);
    }

    public static void startActivity(Context context, LatLng latLng, SurroundTagBean surroundTagBean) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra(EXTRA_LATITUDE, latLng.latitude);
        intent.putExtra(EXTRA_LONGITUDE, latLng.longitude);
        intent.putExtra(EXTRA_DATA, surroundTagBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_map);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Missing extras fall back to latitude 0 and longitude 0.
        mLatitude = getIntent().getDoubleExtra(EXTRA_LATITUDE, 0);
        mLongitude = getIntent().getDoubleExtra(EXTRA_LONGITUDE, 0);
        // The search manager is bound to the same centre point the map uses, so searches run
        // around the shown location.
        mPoiSearchManager = PoiSearchManager.newInstance(new LatLng(mLatitude, mLongitude));
        mPoiSearchManager.setOnGetPoiSearchManagerResultListener(this);
        initMap();
        initSurroundTag();
        // Index 0 places the map below the container's other children, so they stay drawn on top
        // of it.
        mMapContainer.addView(mMap, 0);
    }

    private void initSurroundTag() {
        mSurroundTagAdapter = new SurroundTagAdapter(this);
        // The span count comes from the adapter's getItemSize, so the grid width follows the
        // number the adapter reports.
        mSurroundList.setLayoutManager(new GridLayoutManager(this, mSurroundTagAdapter.getItemSize()));
        mSurroundList.setAdapter(mSurroundTagAdapter);
        mSurroundTagAdapter.setSurroundTagChangeListener(new SurroundTagAdapter.ISurroundTagChangeListener() {
            @Override
            public void onSurroundChange(SurroundTagBean surroundTagBean) {
                // The listener receives the tag's new state: a selected tag triggers a search, a
                // deselected one removes its markers.
                if (surroundTagBean != null) {
                    if (surroundTagBean.isSelect()) {
                        doSearchByTag(getString(surroundTagBean.getSurroundNameRes()), surroundTagBean.getType());
                    } else {
                        clearMarkerByTag(getString(surroundTagBean.getSurroundNameRes()));
                    }
                }
            }
        });
        // Null when the activity was started without a tag; the adapter receives it either way.
        SurroundTagBean initTagBean = getIntent().getParcelableExtra(EXTRA_DATA);
        mSurroundTagAdapter.update(initTagBean);
        mSurroundTagAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mSurroundTagAdapter.update(position);
            }
        });
    }

    private void initMap() {
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom 17 here must stay equal to mCurrentZoom's initial value.
        builder.target(new LatLng(mLatitude, mLongitude)).zoom(17f);
        BaiduMapOptions baiduMapOptions = new BaiduMapOptions().mapStatus(builder.build());
        baiduMapOptions.compassEnabled(false);
        baiduMapOptions.zoomControlsEnabled(false);
        baiduMapOptions.overlookingGesturesEnabled(false);
        baiduMapOptions.rotateGesturesEnabled(false);
        baiduMapOptions.scaleControlEnabled(false);
        mMap = new TextureMapView(this, baiduMapOptions);
        mMap.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mBaiduMap = mMap.getMap();
        // Must follow the creation of mMap, since hideLogo inspects its children.
        hideLogo();
        mBaiduMap.setOnMarkerClickListener(this);
        mBaiduMap.setOnMapLoadedCallback(this);
        mBaiduMap.setOnMapStatusChangeListener(this);
        mSurroundMapMark = new SurroundMapMark();
        mAllMarker = new HashMap<>();
    }

    private void doSearchByTag(String tag, int type) {
        mPoiSearchManager.doSearchByTag(tag, type);
    }

    private void clearMarkerByTag(String tag) {
        // The info window is closed only when it was opened from a marker of the tag being
        // removed.
        if (tag != null && tag.equals(mCurrentTag)) {
            mCurrentTag = null;
            mBaiduMap.hideInfoWindow();
        }
        List<Marker> markers = mAllMarker.get(tag);
        if (markers != null && markers.size() != 0) {
            for (Marker marker : markers) {
                marker.remove();
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker != null) {
            // The bundle holds the "data" and "tag" entries that addPoiMark stores on each marker.
            Bundle bundle = marker.getExtraInfo();
            if (bundle != null) {
                PoiInfo poiInfo = bundle.getParcelable("data");
                mCurrentTag = bundle.getString("tag");
                showInfoWindow(poiInfo);
            }
        }
        return false;
    }

    private void showInfoWindow(PoiInfo poiInfo) {
        Projection projection = mBaiduMap.getProjection();
        // The POI position is moved to screen pixels, shifted right by 100 dp plus 80% of the
        // hotel icon width, then converted back. For example, with 100 dp = 300 px and a 50 px
        // icon, the shift is 300 + 40 = 340 px.
        Point point = projection.toScreenLocation(poiInfo.location);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_location_hotel);
        point.x += DensityUtil.dp2px(this, 100) + drawable.getIntrinsicWidth() * 0.8;
        LatLng latLng = projection.fromScreenLocation(point);
        // The info window uses the shifted position and a vertical offset of 0.
        mInfoWindow = new InfoWindow(mSurroundMapMark.getPoiInfoView(this, poiInfo), latLng, 0);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    private void addPoiResult(int type, PoiResult poiResult) {
        // A result is dropped if its tag has been deselected since the search started.
        SurroundTagBean surroundTagBean = mSurroundTagAdapter.getItemByType(type);
        if (surroundTagBean != null && surroundTagBean.isSelect()) {
            // All tags' markers are removed before plotting, so the map shows only the latest
            // tag's results.
            clearAllMark();
            String tag = getString(surroundTagBean.getSurroundNameRes());
            // Each surround type picks its icon; any other type adds nothing.
            switch (type) {
                case SurroundTagAdapter.SurroundTag.SURROUND_HOTEL:
                    addPoiMark(tag, R.mipmap.ic_location_hotel, poiResult);
                    break;
                case SurroundTagAdapter.SurroundTag.SURROUND_RESTAURANT:
                    addPoiMark(tag, R.mipmap.ic_location_restaurant, poiResult);
                    break;
                case SurroundTagAdapter.SurroundTag.SURROUND_BANK:
                    addPoiMark(tag, R.mipmap.ic_location_bank, poiResult);
                    break;
                case SurroundTagAdapter.SurroundTag.SURROUND_SQUARE:
                    addPoiMark(tag, R.mipmap.ic_location_square, poiResult);
                    break;
                case SurroundTagAdapter.SurroundTag.SURROUND_VILLAGE:
                    addPoiMark(tag, R.mipmap.ic_location_village, poiResult);
                    break;
                case SurroundTagAdapter.SurroundTag.SURROUND_SCHOOL:
                    addPoiMark(tag, R.mipmap.ic_location_school, poiResult);
                    break;
            }
        }
    }

    private void clearAllMark() {
        mBaiduMap.hideInfoWindow();
        List<SurroundTagBean> surroundTagBeans = mSurroundTagAdapter.getItems();
        for (SurroundTagBean surroundTagBean : surroundTagBeans) {
            String tag = getString(surroundTagBean.getSurroundNameRes());
            List<Marker> markers = mAllMarker.get(tag);
            if (markers != null && markers.size() != 0) {
                for (Marker marker : markers) {
                    marker.remove();
                }
            }
        }
    }

    private void addPoiMark(String tag, int drawableId, PoiResult poiResult) {
        List<PoiInfo> poiInfoList = poiResult.getAllPoi();
        // If no descriptor is returned for the icon, no markers are added.
        BitmapDescriptor bitmapDescriptor = mSurroundMapMark.getBitmapDescriptor(drawableId);
        if (bitmapDescriptor != null) {
            List<Marker> markers = mAllMarker.get(tag);
            // A tag's list is created on first use; later results for the same tag append to it.
            if (markers == null) {
                markers = new ArrayList<>();
                mAllMarker.put(tag, markers);
            }
            for (PoiInfo poiInfo : poiInfoList) {
                LatLng latLng = poiInfo.location;
                Bundle contact = new Bundle();
                contact.putParcelable("data", poiInfo);
                contact.putString("tag", tag);
                MarkerOptions options = new MarkerOptions()
                        .position(latLng)
                        .extraInfo(contact).animateType(MarkerOptions.MarkerAnimateType.none)
                        .period(1)
                        .icon(bitmapDescriptor);
                Marker marker = (Marker) mBaiduMap.addOverlay(options);
                markers.add(marker);
            }
        }
    }

    /**
     * 隐藏百度的logo字样
     */
    private void hideLogo() {
        try {
            if (mMap != null) {
                // Only an ImageView at child index 1 is hidden. Any exception is printed and
                // ignored so map setup continues.
                View child = mMap.getChildAt(1);
                if (child != null && (child instanceof ImageView)) {
                    child.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view is built in code, so it must receive the lifecycle calls from here.
        if (null != mMap) {
            mMap.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mMap) {
            mMap.onResume();
        }
    }

    @Override
    public void onGetPoiResult(int type, PoiResult result) {
        // Markers are cleared before the result is checked, so an empty, not-found or failed
        // search still leaves the map bare. Errors other than these two codes add nothing.
        clearAllMark();
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            LogUtils.e(TAG, "not poi result");
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            addPoiResult(type, result);
        }
    }

    @Override
    public void onMapLoaded() {
        // The centre marker is added only after the map reports it has loaded, and it carries no
        // extra info, so tapping it opens no window.
        BitmapDescriptor bitmapDescriptor = mSurroundMapMark.getBitmapDescriptor(R.mipmap.ic_location);
        if (bitmapDescriptor != null) {
            MarkerOptions options = new MarkerOptions()
                    .position(new LatLng(mLatitude, mLongitude))
                    .icon(bitmapDescriptor)
                    .animateType(MarkerOptions.MarkerAnimateType.none);
            coverMarker = (Marker) mBaiduMap.addOverlay(options);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the marker helper before destroying the map view.
        if (mSurroundMapMark != null) {
            mSurroundMapMark.onDestroy();
        }
        if (mMap != null) {
            mMap.onDestroy();
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Only a zoom change closes the window; a pan at the same zoom leaves it open.
        if (mCurrentZoom != mapStatus.zoom) {
            mBaiduMap.hideInfoWindow();
            mCurrentTag = null;
            mCurrentZoom = mapStatus.zoom;
        }
    }
}
