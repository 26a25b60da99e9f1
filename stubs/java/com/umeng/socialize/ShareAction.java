/*
 * Stand-in for the Umeng share SDK's ShareAction. Nothing is sent to any platform: share()
 * records the share (see getStandInLastShare) and reports onStart, then onResult (success), to the
 * callback on the main looper.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static volatile ShareAction sLastShare;

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMWeb mWeb;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        sLastShare = this;
        final UMShareListener listener = mListener;
        final SHARE_MEDIA platform = mPlatform;
        if (listener == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onResult(platform);
            }
        });
    }

    public SHARE_MEDIA getPlatform() {
        return mPlatform;
    }

    /** Stand-in only: the web page given to withMedia. */
    public UMWeb getStandInWeb() {
        return mWeb;
    }

    /** Stand-in only: the last ShareAction whose share() was called, or null. */
    public static ShareAction getStandInLastShare() {
        return sLastShare;
    }

    /** Stand-in only: forgets the last share. */
    public static void clearStandInLastShare() {
        sLastShare = null;
    }
}
