/* Stand-in for the Baidu location SDK (LocSDK 7.x): only the members Zua calls. */
package com.baidu.location;

/**
 * A location listener that may also hear why locating failed.
 */
public abstract class BDAbstractLocationListener implements BDLocationListener {

    @Override
    public abstract void onReceiveLocation(BDLocation location);

    /** Diagnostics after a failed locate; the stand-in LocationClient has none to give. */
    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
