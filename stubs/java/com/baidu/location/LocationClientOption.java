/* Stand-in for the Baidu location SDK (LocSDK 7.x): only the members Zua calls. */
package com.baidu.location;

/**
 * How a LocationClient locates. The stand-in client uses only the scan span (repeat period);
 * the other settings are kept as given.
 */
public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    LocationMode mLocationMode = LocationMode.Hight_Accuracy;
    String mCoorType = "gcj02";
    String mAddrType;
    int mScanSpan;
    boolean mOpenGps;
    boolean mIgnoreKillProcess = true;
    boolean mIsNeedAddress;
    boolean mIgnoreCacheException = true;

    public void setLocationMode(LocationMode mode) {
        mLocationMode = mode;
    }

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    /** "all" asks for the address too. */
    public void setAddrType(String addrType) {
        mAddrType = addrType;
        mIsNeedAddress = "all".equals(addrType);
    }

    /** Milliseconds between reports; below 1000 the client reports once per start/request. */
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        mIgnoreKillProcess = ignoreKillProcess;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
        mIgnoreCacheException = ignoreCacheException;
    }
}
