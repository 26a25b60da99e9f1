// Stand-in for the Hyphenate IM SDK (not runnable here): told when the IM connection comes and goes.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    /** @param error an EMError code, e.g. USER_LOGIN_ANOTHER_DEVICE */
    void onDisconnected(int error);
}
