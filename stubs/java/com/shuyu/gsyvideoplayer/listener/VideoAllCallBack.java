/* Stand-in for GSYVideoPlayer: the player's event callback (only the events Zua handles). The objects are the title and the player. */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    void onPrepared(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
