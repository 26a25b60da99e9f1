/* Stand-in for the Baidu location SDK (LocSDK 7.x): only the members Zua calls. */
package com.baidu.location;

/**
 * Told each location result a LocationClient reports.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
