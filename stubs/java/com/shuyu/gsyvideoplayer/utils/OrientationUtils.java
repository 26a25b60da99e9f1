/*
 * Stand-in for GSYVideoPlayer's OrientationUtils: no sensor is listened to. resolveByClick turns
 * the activity to landscape (or back to portrait) through setRequestedOrientation, and
 * backToProtVideo returns it to portrait; both do nothing after releaseListener. setEnable only
 * records whether sensor rotation would be on.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private final Activity mActivity;
    private final StandardGSYVideoPlayer mPlayer;
    private boolean mEnable = true;
    private boolean mReleased;
    private boolean mLandscape;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        mActivity = activity;
        mPlayer = player;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public void resolveByClick() {
        if (mReleased) {
            return;
        }
        mLandscape = !mLandscape;
        mActivity.setRequestedOrientation(mLandscape
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Returns to portrait; returns the delay (always 0 here) before the player may leave full screen. */
    public int backToProtVideo() {
        if (mLandscape && !mReleased) {
            mLandscape = false;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return 0;
    }

    public void releaseListener() {
        mReleased = true;
    }
}
