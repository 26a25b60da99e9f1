/*
 * Keeps the app-wide location and the building filter options for the current city. init starts a
 * Baidu LocationClient. On each callback the listener stores an accepted fix, asks a
 * ZuaFilterPresenter for the filter of getCurrentCity() and stops the client. The presenter
 * reports back through addFilterData, which stores the filter together with its city, and the
 * getters then serve region, area, price and other filter lists from it. setLatitude and
 * setLongitude override the fix; getLatitude, getLongitude, getLocation and getDistance prefer
 * those overrides.
 */
package cn.galvoro.zua.tools;

import android.content.Context;
import android.text.TextUtils;

import cn.galvoro.zua.BaseApplication;
import cn.galvoro.zua.bean.BuildingFilterBean;
import cn.galvoro.zua.bean.FilterBean;
import cn.galvoro.zua.mvp.filter.ZuaFilterPresenter;
import cn.galvoro.zua.mvp.filter.ZuaFilterView;
import cn.galvoro.zua.utils.LogUtils;
import cn.galvoro.zua.utils.NetConnectUtils;
import cn.galvoro.zua.utils.ToastUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class CityManager implements ZuaFilterView {

    private static final String TAG = LogUtils.makeLogTag(CityManager.class);

    private LocationClient mLocationClient;
    private BDAbstractLocationListener mLocationListener;
    private static CityManager sInstance;
    private BuildingFilterBean mBuildingFilter;
    private String mCurrentCity;

    //纬度
    private double mCurrentLatitude = -1;
    //经度
    private double mCurrentLongitude = -1;
    private ZuaFilterPresenter mDelegatePresenter;
    /**
     * Used when no fix has been accepted yet: the reported position is then 0,0, and the city
     * falls back to DEFAULT_CITY.
     */
    private static final double DEFAULT_LATITUDE = 0d;
    private static final double DEFAULT_LONGITUDE = 0d;
    private static final String DEFAULT_CITY = "广州市";
    //存储当前定位数据
    private BDLocation mLocation;

    //当前筛选发生改变
    private boolean mChange;

    public static CityManager getInstance() {
        if (sInstance == null) {
            synchronized (CityManager.class) {
                if (sInstance == null) {
                    sInstance = new CityManager();
                }
            }
        }
        return sInstance;
    }

    private CityManager() {
        // The one listener is reused by every LocationClient that init builds, so onDestroy can
        // unregister that same object.
        mLocationListener = new ZuaLocationListener();
    }

    /**
     * Failures are ignored, so the previously stored filter and city stay in place.
     */
    @Override
    public void getFilterFailure(int filterId, String error) {

    }

    @Override
    public void addFilterData(String city, BuildingFilterBean filter) {
        //存储对应的城市
        setBuildingFilter(city, filter);
    }

    private void getFilterByCity(String city) {
        // The presenter is created on first use and reused for later cities; its result comes back
        // through addFilterData.
        if (mDelegatePresenter == null) {
            mDelegatePresenter = new ZuaFilterPresenter(this);
        }
        mDelegatePresenter.getFilterCondition(city);
    }


    public double getLatitude() {
        // An override counts only when above zero, so the -1 default, zero and negative latitudes
        // fall back to the fix, then to DEFAULT_LATITUDE. Example: after setLatitude(23.1) this
        // returns 23.1; after setLatitude(-1) it returns the fix's latitude.
        if (mCurrentLatitude > 0) {
            return mCurrentLatitude;
        }
        return mLocation == null ? DEFAULT_LATITUDE : mLocation.getLatitude();
    }

    public double getLongitude() {
        if (mCurrentLongitude > 0) {
            return mCurrentLongitude;
        }
        return mLocation == null ? DEFAULT_LONGITUDE : mLocation.getLongitude();
    }

    public double getLocationLatitude() {
        // Unlike getLatitude, these ignore any override and report the fix only.
        return mLocation == null ? DEFAULT_LATITUDE : mLocation.getLatitude();
    }

    public double getLocationLongitude() {
        return mLocation == null ? DEFAULT_LONGITUDE : mLocation.getLongitude();
    }

    public void setLatitude(double latitude) {
        this.mCurrentLatitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.mCurrentLongitude = longitude;
    }

    /**
     * 获取所有的区域
     */
    public List<FilterBean> getAllRegionList() {
        List<FilterBean> mAllRegion = new ArrayList<>();
        FilterBean mRegionFilter = getFilterByType(1);
        // The region filter is type 1 in getFilterByType; a missing filter or data list yields an
        // empty list rather than null.
        if (mRegionFilter != null && mRegionFilter.getData() != null) {
            mAllRegion.addAll(mRegionFilter.getData());
        }
        return mAllRegion;
    }

    public List<List<FilterBean>> getRegionSecondFilters() {
        List<FilterBean> allRegion = getAllRegionList();
        List<List<FilterBean>> allRegionFilters = new ArrayList<>();
        List<FilterBean> childs;
        if (getAllRegionList().size() > 0) {
            // Entry i is the child list of getAllRegionList().get(i), taken as its getData returns
            // it, so the two lists line up by index.
            for (int i = 0; i < allRegion.size(); i++) {
                childs = allRegion.get(i).getData();
                allRegionFilters.add(childs);
            }
        }
        return allRegionFilters;
    }


    /**
     * 获取所有面积
     */
    public List<FilterBean> getAllAreaList() {
        List<FilterBean> mAllArea = new ArrayList<>();
        FilterBean mAreaFilter = getFilterByType(3);
        if (mAreaFilter != null && mAreaFilter.getData() != null) {
            mAllArea.addAll(mAreaFilter.getData());
        }
        return mAllArea;
    }

    public LatLng getLocation() {
        return new LatLng(getLatitude(), getLongitude());
    }

    public String getLocationCity() {
        return mLocation == null ? DEFAULT_CITY : mLocation.getCity();
    }

    public String getCurrentCity(){
        // An empty current city falls back to the located city, or to DEFAULT_CITY before any fix.
        return TextUtils.isEmpty(mCurrentCity)? getLocationCity():mCurrentCity;
    }
    private class ZuaLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                int code = location.getLocType();
                // Only these loc types replace the stored fix; any other code keeps the previous
                // fix, and 167 also shows a toast.
                if (code == 161 || code == 61 || code == 61 || code == 66) {
                    mLocation = new BDLocation(location);
                }else if(code ==167){
                    ToastUtils.showToast("请关闭手机对租啊的位置限制");
                }
            }
            // The filter request runs on every callback, even for a null or rejected location, so
            // the city from an earlier fix or the default is still used.
            getFilterByCity(getCurrentCity());
            //定位完成后停止
            mLocationClient.stop();
        }

        @Override
        public void onLocDiagnosticMessage(int i, int i1, String s) {

        }
    }

    public void setBuildingFilter(String city, BuildingFilterBean filter) {
        // Storing the city here makes getCurrentCity report the city this filter belongs to,
        // rather than the located city, from then on.
        this.mBuildingFilter = filter;
        mCurrentCity = city;
    }

    public void init(Context context) {
        // The client is built once with the application context, so holding it in this singleton
        // does not keep an Activity alive.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(context.getApplicationContext());
            mLocationClient.setLocOption(getLocationOption());
            mLocationClient.registerLocationListener(mLocationListener);
        }
        //保证mLocationClient.isStarted();,isStarted为false mLocationClient.requestLocation();不执行
        mLocationClient.start();
        // When offline, an explicit location request is issued as well, after start().
        if (!NetConnectUtils.isNetConnected(BaseApplication.getContext())) {
            mLocationClient.requestLocation();
        }
    }

    private LocationClientOption getLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIgnoreKillProcess(false);
        // Address details are requested so that the fix carries the city that getLocationCity
        // returns.
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.SetIgnoreCacheException(false);
        return option;
    }

    public void onDestroy() {
        //退出时销毁定位
        if (mLocationClient != null) {
            // Nulling the client lets a later init build and register a fresh one.
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient = null;
        }
    }

    public FilterBean getFilterByType(int fitlerType) {
        if (mBuildingFilter != null) {
            // Types 4 and 14 both return price, and 3 and 15 both return area; any other type, or
            // no filter loaded yet, gives null.
            switch (fitlerType) {
                case 1:
                    //区域
                    return mBuildingFilter.getAllRegion();
                case 2:
                    return mBuildingFilter.getAllMetro();
                case 3:
                    //面积
                    return mBuildingFilter.getAllArea();
                case 4:
                case 14:
                    //价格
                    return mBuildingFilter.getAllPrice();
                case 5:
                    //地铁周边
                    return mBuildingFilter.getAllMetroAround();
                case 6:
                    //地标
                    return mBuildingFilter.getAllLandMark();
                case 7:
                    //商圈
                    return mBuildingFilter.getAllOffice();
                case 8:
                    //创意园
                    return mBuildingFilter.getAllCreativityGarden();
                case 15:
                    //面积
                    return mBuildingFilter.getAllArea();
            }
        }
        return null;
    }

    public FilterBean getSingleFilterByType(int fitlerType) {
        // Returns the first option of that filter, or null when the filter or its option list is
        // missing or empty.
        FilterBean tempFilter = getFilterByType(fitlerType);
        if (tempFilter != null && tempFilter.getData() != null && !tempFilter.getData().isEmpty()) {
            return tempFilter.getData().get(0);
        }
        return null;
    }


    /**
     * 地球半径 km
     */
    private static final double EARTH_RS = 6371;

    public double getDistance(double longitude, double latitude) {
        // Spherical law of cosines between the given point (longitude first) and the current
        // getLatitude/getLongitude position, in metres. Example: two points on one meridian 1
        // degree apart give acos(cos 1°) = 0.017453 rad, times 6371 = 111.19 km, returned as about
        // 111195.
        double radLat1 = Math.toRadians(latitude);
        double radLat2 = Math.toRadians(getLatitude());
        double radLng1 = Math.toRadians(longitude);
        double radLng2 = Math.toRadians(getLongitude());
        double distance = Math.acos(Math.sin(radLat1) * Math.sin(radLat2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(radLng2 - radLng1)) * EARTH_RS;
        return distance * 1000;
    }

    public boolean isChange() {
        // The change flag is only stored and returned here; callers set and clear it.
        return mChange;
    }

    public void setChange(boolean change) {
        mChange = change;
    }
}
