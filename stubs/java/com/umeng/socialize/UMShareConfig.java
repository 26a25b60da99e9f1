/* Stand-in for the Umeng share SDK: share/auth settings; only kept. */
package com.umeng.socialize;

public class UMShareConfig {
    private boolean mNeedAuthOnGetUserInfo;

    public UMShareConfig() {
    }

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        mNeedAuthOnGetUserInfo = need;
        return this;
    }

    /** Stand-in only. */
    public boolean isStandInNeedAuthOnGetUserInfo() {
        return mNeedAuthOnGetUserInfo;
    }
}
