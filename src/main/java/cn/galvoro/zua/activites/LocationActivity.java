/*
 * Map screen with two modes chosen by the latitude extra: given coordinates, it centres one fixed
 * marker on them; otherwise it shows a progress dialog, runs a LocationClient and redraws a marker
 * for each new fix. Fixes arrive in MyLocationListener, which keeps the latest in mLastLocation,
 * and sendLocation returns that fix as the activity result. The lifecycle methods pass pause,
 * resume and destroy on to the MapView and start or stop the client, while a receiver registered
 * in onCreate shows a toast for the two SDK error broadcasts.
 */
package cn.galvoro.zua.activites;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galvoro.zua.R;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.widget.TitleBar;
import cn.galvoro.zua.widget.dialog.CustomProgressDialog;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

public class LocationActivity extends BaseActivity {

    private static final String EXTRA_LATITUDE = "latitude";
    private static final String EXTRA_LONGITUDE = "longitude";
    private static final String EXTRA_ADDRESS = "address";

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    /**
     * Not bound by ButterKnife: onCreate builds it from the options and adds it to
     * mLocationContent.
     */
    MapView mMapView;
    @BindView(R.id.location_content)
    LinearLayout mLocationContent;

    /**
     * Latest distinct fix from the location client; it is cleared in onPause and read by
     * sendLocation, which does nothing while it is null.
     */
    private BDLocation mLastLocation;
    private LocationClient mLocationClient;
    private MyLocationListener mLocationListener = new MyLocationListener();
    private CustomProgressDialog mMapDialog;
    private BaiduMap mBaiduMap;
    private BaiduSDKReceiver mBaiduReceiver;


    /**
     * Its extras use the same keys that onCreate reads; a latitude of 0 makes the screen locate
     * the device instead of showing a fixed point.
     */
    public static void startActivity(Context context, double latitude, double longitude, String address) {
        Intent intent = new Intent(context, LocationActivity.class);
        intent.putExtra(EXTRA_LATITUDE, latitude);
        intent.putExtra(EXTRA_LONGITUDE, longitude);
        intent.putExtra(EXTRA_ADDRESS, address);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_location);
        ButterKnife.bind(this);

        final MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        Intent intent = getIntent();
        // getDoubleExtra defaults to 0, so a missing latitude and a latitude of exactly 0.0 both
        // take the live-location branch below.
        double latitude = intent.getDoubleExtra(EXTRA_LATITUDE, 0);
        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickListener() {
            @Override
            public void onNavigationMenuClickListener(View view) {

            }

            @Override
            public void onNavigationSubtitleClickListener(View view) {
                sendLocation();
            }
        });

        BaiduMapOptions baiduMapOptions = new BaiduMapOptions();
        baiduMapOptions.compassEnabled(false);
        baiduMapOptions.zoomControlsEnabled(false);
        baiduMapOptions.overlookingGesturesEnabled(false);
        baiduMapOptions.rotateGesturesEnabled(false);
        baiduMapOptions.scaleControlEnabled(false);
        if (latitude == 0.0){
            mMapView = new MapView(this, baiduMapOptions);
            mBaiduMap = mMapView.getMap();
            mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, null));
            // Layout params of -1 by -1 are MATCH_PARENT, so the map fills the container in both
            // directions.
            mLocationContent.addView(mMapView,new LinearLayout.LayoutParams(-1,-1));
            showMapWithLocationClient();
        }else {
            double longitude = intent.getDoubleExtra(EXTRA_LONGITUDE, 0);
            String address = intent.getStringExtra(EXTRA_ADDRESS);
            LatLng latLng = new LatLng(latitude,longitude);
            // The start target is set in the options, so the map opens on the given point; showMap
            // then animates to zoom 17.
            baiduMapOptions.mapStatus(new MapStatus.Builder().target(latLng).build());
            mMapView = new MapView(this, baiduMapOptions);
            mBaiduMap = mMapView.getMap();
            mLocationContent.addView(mMapView,new LinearLayout.LayoutParams(-1,-1));
            showMap(latitude,longitude,address);
        }

        initMapView();
        hideLogo();

        // Registered here and unregistered in onDestroy; both actions lead to the same toast.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("permission check error");
        intentFilter.addAction("network error");
        mBaiduReceiver = new BaiduSDKReceiver();
        registerReceiver(mBaiduReceiver, intentFilter);
    }


    private void showMap(double latitude, double longitude, String address) {
        // In this mode no fix is ever stored, so sendLocation has nothing to return.
        mTitleBar.hideMenu();
        LatLng latLng = new LatLng(latitude, longitude);
        //定义Maker坐标点
        //构建Marker图标
        //普通纯图片类型的BitmapDescriptor
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_location);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(latLng)
                .icon(bitmap)
                .zIndex(4)
                .draggable(true);
        mBaiduMap.addOverlay(option);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, 17);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }

    private void showMapWithLocationClient() {
        // Outside touches are ignored, but cancelling the dialog, for example with back, closes
        // the whole screen rather than leaving a map with no fix.
        mMapDialog = new CustomProgressDialog(LocationActivity.this, R.style.ProgressDialog);
        mMapDialog.setCanceledOnTouchOutside(false);
        mMapDialog.setText("正在获取当前位置");
        mMapDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (mMapDialog.isShowing())
                    mMapDialog.dismiss();
                finish();
            }
        });
        mMapDialog.show();
        // The client is only created and configured here; onResume, which runs after onCreate,
        // starts it, so the first request is made once the screen is visible.
        mLocationClient = new LocationClient(this);     //声明LocationClient类
        mLocationClient.registerLocationListener(mLocationListener);    //注册监听函数
        //定位的相关设置
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Asks for a new fix every 30000 ms while the client is started; repeated positions are
        // filtered out in the listener.
        option.setScanSpan(30000);
        option.setAddrType("all");
        mLocationClient.setLocOption(option);
    }



    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null) return;
            Log.d("map", "On location change received:" + bdLocation);
            Log.d("map", "addr:" + bdLocation.getAddrStr());
            // The dialog exists only in the live mode; the first fix removes the progress prompt.
            if (mMapDialog!=null){
                mMapDialog.dismiss();
            }

            // Uses exact double comparison: a fix that repeats both coordinates, such as a
            // 30-second poll while standing still, leaves the map and mLastLocation as they are.
            if (mLastLocation != null) {
                if (mLastLocation.getLatitude() == bdLocation.getLatitude()
                        && mLastLocation.getLongitude() == bdLocation.getLongitude()) {
                    Log.d("map", "same location, skip refresh");
                    return;
                }
            }

            mLastLocation = bdLocation;
            // Clears the previous marker first, so only the newest fix is drawn.
            mBaiduMap.clear();
            //定义Maker坐标点
            LatLng point = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
            //构建Marker图标
            //普通纯图片类型的BitmapDescriptor
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_location);
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bitmap)
                    .zIndex(4)
                    .draggable(true);
            mBaiduMap.addOverlay(option);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(point, 17);
            mBaiduMap.animateMapStatus(mapStatusUpdate);
        }
    }


    @Override
    protected void onPause() {
        // The client stops while the screen is paused, and onResume starts it again.
        mMapView.onPause();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onPause();
        // Clearing the last fix means the first fix after resume always redraws, and sendLocation
        // does nothing until that fix arrives.
        mLastLocation = null;
    }

    private void hideLogo() {
        try {
            if (mMapView != null) {
                // Hides the MapView's second child only when it is an ImageView; any exception is
                // printed and ignored, so a different view structure cannot stop onCreate.
                View child = mMapView.getChildAt(1);
                if (child != null && (child instanceof ImageView)) {
                    child.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        mMapView.onResume();
        if (mLocationClient != null) {
            mLocationClient.start();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mMapView.onDestroy();
        unregisterReceiver(mBaiduReceiver);
        super.onDestroy();
    }

    private void initMapView() {
        mMapView.setLongClickable(true);
    }

    public void sendLocation() {
        if (mLastLocation != null) {
            // Reuses the launching intent as the result and overwrites latitude, longitude and
            // address with the current fix under the same keys that startActivity uses.
            Intent intent = getIntent();
            intent.putExtra("latitude", mLastLocation.getLatitude());
            intent.putExtra("longitude", mLastLocation.getLongitude());
            intent.putExtra("address", mLastLocation.getAddrStr());
            setResult(RESULT_OK, intent);
            finish();
            // Set right after finish so the closing uses these slide animations.
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        }
    }


    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class BaiduSDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Does not check the intent's action, so both registered broadcasts show the same
            // message.
            ToastUtils.showToast("网络出错");
        }
    }
}
