/*
 * Stand-in for the Umeng share SDK's UMShareAPI. No platform app or server is asked:
 * getPlatformInfo reports onStart and then, on the main looper, onCancel, unless a test has set
 * an account for that platform with setStandInAccount; then it reports onComplete with a copy of
 * that account's data (keys such as "uid", "name", "iconurl").
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    // The action number passed to UMAuthListener for a profile request.
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI sInstance = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> sAccounts =
            new EnumMap<SHARE_MEDIA, Map<String, String>>(SHARE_MEDIA.class);

    private UMShareConfig mConfig;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        // The context is ignored and the one static instance is returned, whereas the real get
        // uses the context to set the SDK up on its first call.
        return sInstance;
    }

    public void setShareConfig(UMShareConfig config) {
        mConfig = config;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Map<String, String> account;
        synchronized (sAccounts) {
            Map<String, String> set = sAccounts.get(platform);
            account = set == null ? null : new HashMap<String, String>(set);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (account != null) {
                    listener.onComplete(platform, ACTION_GET_PROFILE, account);
                } else {
                    listener.onCancel(platform, ACTION_GET_PROFILE);
                }
            }
        });
    }

    /**
     * This body is empty, while the real SDK needs this call forwarded from the activity to finish
     * platform authorisation and sharing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    /** Stand-in only: the config given to setShareConfig. */
    public UMShareConfig getStandInShareConfig() {
        return mConfig;
    }

    /** Stand-in only: makes authorisation with this platform succeed with this user data. */
    public static void setStandInAccount(SHARE_MEDIA platform, Map<String, String> data) {
        synchronized (sAccounts) {
            sAccounts.put(platform, new HashMap<String, String>(data));
        }
    }

    /** Stand-in only: authorisation with every platform is cancelled again. */
    public static void clearStandInAccounts() {
        synchronized (sAccounts) {
            sAccounts.clear();
        }
    }
}
