package cn.galvoro.zua.widget.media;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * A player callback that ignores every event; callers override the ones they need.
 */
public class CustomVideoCallback implements VideoAllCallBack {

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
