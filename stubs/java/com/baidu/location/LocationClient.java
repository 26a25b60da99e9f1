/* Stand-in for the Baidu location SDK (LocSDK 7.x): only the members Zua calls.
 * There is no location service here. The location comes from the system properties
 * "zua.location.lat", "zua.location.lng" and "zua.location.city" (and, optionally,
 * "zua.location.address"): with all three set it is reported as a network fix (locType 161);
 * otherwise the report is a failed locate (locType 62), so the app keeps its default city. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reports the location to its listeners on the main looper: once after start(), once after each
 * requestLocation() while started, and every scan span milliseconds when the option sets one of
 * at least 1000. stop() ends the reports, including any already posted.
 */
public class LocationClient {

    public static final String PROPERTY_LATITUDE = "zua.location.lat";
    public static final String PROPERTY_LONGITUDE = "zua.location.lng";
    public static final String PROPERTY_CITY = "zua.location.city";
    public static final String PROPERTY_ADDRESS = "zua.location.address";

    private final List<BDLocationListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mReportTask = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            BDLocation location = readLocation();
            for (BDLocationListener listener : mListeners) {
                listener.onReceiveLocation(location);
            }
            if (mStarted && mOption.mScanSpan >= 1000) {
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this, mOption.mScanSpan);
            }
        }
    };

    /** The context is not needed by the stand-in. */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option == null ? new LocationClientOption() : option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mHandler.post(mReportTask);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mReportTask);
    }

    /** Returns 0 when a report was posted, 1 when the client is not started. */
    public int requestLocation() {
        // The real client also returns other codes, for example when no listener is registered.
        // Here the only answers are 0 and 1, and 0 is returned even with no listeners.
        if (!mStarted) {
            return 1;
        }
        mHandler.post(mReportTask);
        return 0;
    }

    private BDLocation readLocation() {
        BDLocation location = new BDLocation();
        String city = System.getProperty(PROPERTY_CITY);
        Double latitude = parse(System.getProperty(PROPERTY_LATITUDE));
        Double longitude = parse(System.getProperty(PROPERTY_LONGITUDE));
        if (city == null || city.isEmpty() || latitude == null || longitude == null) {
            location.setLocType(BDLocation.TypeCriteriaException);
            return location;
        }
        location.setLocType(BDLocation.TypeNetWorkLocation);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        if (mOption.mIsNeedAddress) {
            location.setCity(city);
            location.setAddrStr(System.getProperty(PROPERTY_ADDRESS, city));
        }
        return location;
    }

    private static Double parse(String value) {
        try {
            return value == null ? null : Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
