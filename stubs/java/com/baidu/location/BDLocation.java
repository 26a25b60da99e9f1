/* Stand-in for the Baidu location SDK (LocSDK 7.x): only the members Zua calls. */
package com.baidu.location;

/**
 * One location result: its type (61 GPS, 161 network, 66 offline on success; 62, 63, 167 and
 * others on failure), coordinates, city and address.
 */
public class BDLocation {
    /** A failed locate. */
    public static final int TypeCriteriaException = 62;
    /** A network fix. */
    public static final int TypeNetWorkLocation = 161;

    private int mLocType = TypeCriteriaException;
    private double mLatitude;
    private double mLongitude;
    private String mCity;
    private String mAddrStr;

    public BDLocation() {
    }

    public BDLocation(BDLocation other) {
        mLocType = other.mLocType;
        mLatitude = other.mLatitude;
        mLongitude = other.mLongitude;
        mCity = other.mCity;
        mAddrStr = other.mAddrStr;
    }

    public int getLocType() {
        return mLocType;
    }

    public void setLocType(int locType) {
        mLocType = locType;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getAddrStr() {
        return mAddrStr;
    }

    public void setAddrStr(String addrStr) {
        mAddrStr = addrStr;
    }

    @Override
    public String toString() {
        return "BDLocation{locType=" + mLocType + ", latitude=" + mLatitude + ", longitude="
                + mLongitude + ", city=" + mCity + ", address=" + mAddrStr + "}";
    }
}
