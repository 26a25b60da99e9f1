/*
 * Stand-in for GSYVideoPlayer's manager: no media player exists. It remembers the player that
 * last started and the one marked full screen; releaseAllVideos resets them and
 * backFromWindowFull leaves full screen (calling onQuitFullscreen) and says whether it did.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class GSYVideoManager {
    private static StandardGSYVideoPlayer sCurrentPlayer;
    private static StandardGSYVideoPlayer sFullscreenPlayer;

    private GSYVideoManager() {
    }

    public static void releaseAllVideos() {
        if (sCurrentPlayer != null) {
            sCurrentPlayer.resetStandInState();
        }
        sCurrentPlayer = null;
        sFullscreenPlayer = null;
    }

    /** Returns true when a player was full screen and has left it. */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer player = sFullscreenPlayer;
        if (player == null || !player.isIfCurrentIsFullscreen()) {
            sFullscreenPlayer = null;
            return false;
        }
        sFullscreenPlayer = null;
        player.quitStandInFullscreen();
        return true;
    }

    /** Stand-in only: the player that last started, or null. */
    public static StandardGSYVideoPlayer getStandInCurrentPlayer() {
        return sCurrentPlayer;
    }

    /** Stand-in only: called by a player that starts. */
    public static void standInPlayerStarted(StandardGSYVideoPlayer player) {
        sCurrentPlayer = player;
    }

    /** Stand-in only: called by a player that goes full screen. */
    public static void standInPlayerFullscreen(StandardGSYVideoPlayer player) {
        sFullscreenPlayer = player;
    }

    /** Stand-in only: called by a player that is released. */
    public static void standInPlayerReleased(StandardGSYVideoPlayer player) {
        if (sCurrentPlayer == player) {
            sCurrentPlayer = null;
        }
        if (sFullscreenPlayer == player) {
            sFullscreenPlayer = null;
        }
    }
}
