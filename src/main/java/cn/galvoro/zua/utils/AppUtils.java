/*
 * Static helpers for the running app: its package and version info, storage and network state, the
 * dialer, driving routes in an external map app, and a static map image URL. Every public method
 * that takes a Context or Activity checks it for null and then returns a default or does nothing
 * instead of throwing. All launching goes through openMap and then startActivity. openMap picks
 * the map app's own intent when one resolves and otherwise a web page. startActivity adds the
 * new-task flag for non-Activity contexts and logs, rather than crashes, when nothing handles the
 * intent.
 */
package cn.galvoro.zua.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.galvoro.zua.BaseApplication;
import cn.galvoro.zua.bean.RouteBean;

/**
 *
 * 应用辅助类：版本、网络、拨号和外部地图
 */

public class AppUtils {

    /**
     * Log tag for failed package lookups and launches that no activity handles.
     */
    private static final String TAG = LogUtils.makeLogTag(AppUtils.class);

    /**
     * Set as the target package of the Gaode route intent, so resolveActivity tells whether that
     * app can take it.
     */
    private static final String GAODE_PACKAGE = "com.autonavi.minimap";
    /**
     * Set as the target package of the Baidu route intent, for the same installed-or-web choice in
     * openMap.
     */
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    /**
     * Manifest meta-data name that getBaiduKey reads the static map key from.
     */
    private static final String BAIDU_KEY_META = "com.baidu.lbsapi.API_KEY";
    /**
     * The Baidu static map service accepts at most 1024 pixels on a side.
     */
    private static final int MAX_STATIC_MAP_SIZE = 1024;

    /**
     * @return 当前应用的versionCode，读取失败返回0
     */
    @SuppressWarnings("deprecation")
    public static int getAppVersionCode(Context context) {
        // versionCode is the deprecated int field, hence the suppression; a failed lookup gives 0,
        // never an exception.
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * @return 当前应用的versionName，读取失败返回空串
     */
    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * @return 应用的包名，context为null时返回null
     */
    public static String getPackageName(Context context) {
        return context == null ? null : context.getPackageName();
    }

    /**
     * @return true 外部存储已挂载
     */
    public static boolean isSDCardExists() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * @return true 当前是2G等慢速移动网络；没有网络或WiFi返回false
     */
    @SuppressWarnings("deprecation")
    public static boolean isSlowNetwork(Context context) {
        NetworkInfo info = NetConnectUtils.getActiveNetworkInfo(context);
        // Anything but a connected mobile network, such as WiFi, Ethernet or no network at all, is
        // reported as not slow.
        if (info == null || !info.isConnected()
                || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        // Only these five subtypes count as slow; every other subtype falls to the default and
        // reads as fast.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return true;
            default:
                return false;
        }
    }

    /**
     * 判断activity是否为任务栈中唯一的Activity：正在结束的栈顶Activity如果是栈底，就只剩它一个
     */
    public static boolean isSingleActivity(Activity activity) {
        // A null activity gives false instead of throwing.
        return activity != null && activity.isTaskRoot();
    }

    /**
     * 打开拨号界面并填入号码，号码为空时什么都不做
     */
    public static void openCallService(Context context, String phone) {
        // A whitespace-only number passes this check, because isEmpty does not trim, and ends up
        // as a bare "tel:" after the trim below.
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }
        // ACTION_DIAL only fills in the dialer and lets the user place the call, so it needs no
        // call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        startActivity(context, intent);
    }

    /**
     * 百度坐标(bd09ll)转高德/国测局坐标(gcj02)
     * @return {纬度, 经度}
     */
    public static double[] gpsConvert(double bdLat, double bdLng) {
        // The input is shifted by a fixed offset, turned into a radius and an angle with small
        // periodic corrections, and turned back into a point; no check is made that the point lies
        // in any region.
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = bdLng - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        // The sine part is the y value and is returned first as latitude; the cosine part is the x
        // value and comes second as longitude.
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    /**
     * 用高德地图规划驾车路线，坐标为gcj02；未安装高德地图时打开网页版
     */
    public static void openGaodeMap(Context context, RouteBean bean) {
        if (context == null || bean == null) {
            return;
        }
        // Uri.Builder percent-encodes each parameter, so names with spaces or Chinese text are
        // safe to append; a null name passes through nonNull and is sent empty.
        Uri appUri = new Uri.Builder().scheme("amapuri").authority("route").path("/plan/")
                .appendQueryParameter("sourceApplication", context.getPackageName())
                .appendQueryParameter("slat", String.valueOf(bean.getStartLat()))
                .appendQueryParameter("slon", String.valueOf(bean.getStartLng()))
                .appendQueryParameter("sname", nonNull(bean.getStartName()))
                .appendQueryParameter("dlat", String.valueOf(bean.getEndLat()))
                .appendQueryParameter("dlon", String.valueOf(bean.getEndLng()))
                .appendQueryParameter("dname", nonNull(bean.getEndName()))
                .appendQueryParameter("dev", "0")
                .appendQueryParameter("t", "0")
                .build();
        // Web fallback; unlike the app URI, each end is one "longitude,latitude,name" value, with
        // longitude first.
        Uri webUri = Uri.parse("https://uri.amap.com/navigation").buildUpon()
                .appendQueryParameter("from", bean.getStartLng() + "," + bean.getStartLat()
                        + "," + nonNull(bean.getStartName()))
                .appendQueryParameter("to", bean.getEndLng() + "," + bean.getEndLat()
                        + "," + nonNull(bean.getEndName()))
                .appendQueryParameter("mode", "car")
                .appendQueryParameter("coordinate", "gaode")
                .appendQueryParameter("src", context.getPackageName())
                .build();
        openMap(context, GAODE_PACKAGE, appUri, webUri);
    }

    /**
     * 用百度地图规划驾车路线，坐标为bd09ll；未安装百度地图时打开网页版
     */
    public static void openBaiduMap(Context context, RouteBean bean) {
        if (context == null || bean == null) {
            return;
        }
        // Both URIs below use the same origin and destination strings, so the app and the web page
        // get identical places.
        String origin = baiduPlace(bean.getStartLat(), bean.getStartLng(), bean.getStartName());
        String destination = baiduPlace(bean.getEndLat(), bean.getEndLng(), bean.getEndName());
        // Each end already holds its coordinates and optional name; coord_type tells the receiver
        // the points are bd09ll, so they are passed unconverted.
        Uri appUri = Uri.parse("baidumap://map/direction").buildUpon()
                .appendQueryParameter("origin", origin)
                .appendQueryParameter("destination", destination)
                .appendQueryParameter("coord_type", "bd09ll")
                .appendQueryParameter("mode", "driving")
                .appendQueryParameter("src", context.getPackageName())
                .build();
        // The same route as a web page, used when the Baidu app does not resolve; output=html asks
        // for a page rather than data.
        Uri webUri = Uri.parse("https://api.map.baidu.com/direction").buildUpon()
                .appendQueryParameter("origin", origin)
                .appendQueryParameter("destination", destination)
                .appendQueryParameter("coord_type", "bd09ll")
                .appendQueryParameter("mode", "driving")
                .appendQueryParameter("region", "")
                .appendQueryParameter("output", "html")
                .appendQueryParameter("src", context.getPackageName())
                .build();
        // The Baidu package restricts the app intent; the web URI is the fallback when that app
        // cannot take it.
        openMap(context, BAIDU_PACKAGE, appUri, webUri);
    }

    /**
     * 百度静态地图地址，中心点带标注；宽高按像素，超过1024的按1024
     */
    public static String getMapStaticImage(double width, double height, double latitude,
                                           double longitude) {
        // Math.round gives a long, which is capped before the int cast; for example 1080.4 rounds
        // to 1080 and is capped to 1024, and 359.6 becomes 360.
        int w = (int) Math.min(Math.round(width), MAX_STATIC_MAP_SIZE);
        int h = (int) Math.min(Math.round(height), MAX_STATIC_MAP_SIZE);
        // The service takes longitude before latitude, and the marker reuses the same center
        // point.
        String center = longitude + "," + latitude;
        return Uri.parse("https://api.map.baidu.com/staticimage/v2").buildUpon()
                .appendQueryParameter("ak", getBaiduKey())
                .appendQueryParameter("center", center)
                .appendQueryParameter("width", String.valueOf(w))
                .appendQueryParameter("height", String.valueOf(h))
                .appendQueryParameter("zoom", "17")
                .appendQueryParameter("markers", center)
                .build()
                .toString();
    }

    private static PackageInfo getPackageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            // Flags 0 is enough because only versionCode and versionName are read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(TAG, "package not found: " + e.getMessage());
            return null;
        }
    }

    /**
     * Opens the map app when it is installed, otherwise its web page.
     */
    private static void openMap(Context context, String packageName, Uri appUri, Uri webUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, appUri);
        // With the package set, resolveActivity returns null when that app cannot handle the URI,
        // which selects the web fallback.
        intent.setPackage(packageName);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            // The fallback intent has no package, so any app that views https links can open it.
            intent = new Intent(Intent.ACTION_VIEW, webUri);
        }
        startActivity(context, intent);
    }

    private static void startActivity(Context context, Intent intent) {
        // Starting an activity from a non-Activity context such as the application throws without
        // FLAG_ACTIVITY_NEW_TASK, so it is added there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // Only ActivityNotFoundException is caught, for example a device with no dialer or
            // browser; the intent's URI is logged.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e(TAG, "no activity for " + intent.getData());
        }
    }

    /**
     * For example (30.5, 114.3, "A") gives "latlng:30.5,114.3|name:A", and a null or empty name
     * drops the "|name:" part.
     */
    private static String baiduPlace(double lat, double lng, String name) {
        String place = "latlng:" + lat + "," + lng;
        return TextUtils.isEmpty(name) ? place : place + "|name:" + name;
    }

    private static String nonNull(String str) {
        return str == null ? "" : str;
    }

    /**
     * @return 清单里百度地图的API Key，没有则返回空串
     */
    private static String getBaiduKey() {
        // The key comes from the application context held by BaseApplication, so getMapStaticImage
        // needs no Context argument; a null context gives "".
        Context context = BaseApplication.getContext();
        if (context == null) {
            return "";
        }
        try {
            // Without GET_META_DATA the metaData bundle is not filled in, and the key would always
            // come back empty.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A missing bundle or a missing entry both end as "" below.
            String key = metaData == null ? null : metaData.getString(BAIDU_KEY_META);
            return key == null ? "" : key;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
