/*
 * Stand-in for GSYVideoPlayer's standard player: a view that keeps its url, title, settings and
 * play state; nothing is decoded or shown but the thumbnail. Its children are the thumbnail
 * frame, the start button and the full-screen button. A click on the start button (or
 * startPlayLogic) goes to "preparing" and, on the main looper, to "playing" with onPrepared.
 * startWindowFullscreen only marks this player as full screen (no window is opened);
 * GSYVideoManager.backFromWindowFull leaves it again with onQuitFullscreen.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 3;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FrameLayout mThumbContainer;
    private ImageView mStartButton;
    private ImageView mFullscreenButton;
    private String mUrl;
    private String mTitle;
    private boolean mCacheWithPlay;
    private int mState = STATE_NORMAL;
    private boolean mFullscreen;
    /**
     * These flags are only stored and nothing here reads them, while the library's player uses
     * them to drive the pause cover, touch gestures, auto rotation, landscape lock and the
     * full-screen animation.
     */
    private boolean mShowPauseCover = true;
    private boolean mTouchWidget = true;
    private boolean mRotateViewAuto = true;
    private boolean mLockLand;
    private boolean mShowFullAnimation = true;
    private boolean mNeedLockFull;
    private VideoAllCallBack mCallBack;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mThumbContainer = new FrameLayout(context);
        addView(mThumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mStartButton = new ImageView(context);
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mState == STATE_PLAYING) {
                    onVideoPause();
                } else {
                    startPlayLogic();
                }
            }
        });
        mFullscreenButton = new ImageView(context);
        addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    /** Keeps the url and title; always succeeds. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCacheWithPlay = cacheWithPlay;
        mTitle = title;
        mState = STATE_NORMAL;
        return true;
    }

    public void setThumbImageView(View view) {
        mThumbContainer.removeAllViews();
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            mThumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setShowPauseCover(boolean showPauseCover) {
        mShowPauseCover = showPauseCover;
    }

    public void setIsTouchWiget(boolean touchWidget) {
        mTouchWidget = touchWidget;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mCallBack = callBack;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getStartButton() {
        return mStartButton;
    }

    /** Starts "playing" the url given to setUp; onPrepared follows on the main looper. */
    public void startPlayLogic() {
        if (mUrl == null) {
            return;
        }
        mState = STATE_PREPARING;
        GSYVideoManager.standInPlayerStarted(this);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState != STATE_PREPARING) {
                    return;
                }
                mState = STATE_PLAYING;
                if (mCallBack != null) {
                    mCallBack.onPrepared(mUrl, mTitle, StandardGSYVideoPlayer.this);
                }
            }
        });
    }

    public void onVideoPause() {
        if (mState == STATE_PLAYING || mState == STATE_PREPARING) {
            mState = STATE_PAUSE;
        }
    }

    /** Marks this player as full screen; no window is opened. Returns this player. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The library builds a second player inside a full-screen window and returns that new
        // instance; here the same player is only flagged and returned, so callers get back the
        // object they called.
        mFullscreen = true;
        GSYVideoManager.standInPlayerFullscreen(this);
        return this;
    }

    /** Stops and forgets the playback state (the url stays). */
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mState = STATE_NORMAL;
        mFullscreen = false;
        GSYVideoManager.standInPlayerReleased(this);
    }

    public String getUrl() {
        return mUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getCurrentState() {
        return mState;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mFullscreen;
    }

    /** Stand-in only: called by GSYVideoManager when it leaves full screen. */
    public void quitStandInFullscreen() {
        if (!mFullscreen) {
            return;
        }
        mFullscreen = false;
        if (mCallBack != null) {
            mCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }

    /** Stand-in only: called by GSYVideoManager.releaseAllVideos. */
    public void resetStandInState() {
        mHandler.removeCallbacksAndMessages(null);
        mState = STATE_NORMAL;
    }
}
