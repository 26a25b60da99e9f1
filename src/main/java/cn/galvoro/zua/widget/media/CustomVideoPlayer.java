package cn.galvoro.zua.widget.media;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The building video player (R.id.player in the building detail layout); it adds nothing to the
 * standard player.
 */
public class CustomVideoPlayer extends StandardGSYVideoPlayer {

    public CustomVideoPlayer(Context context) {
        super(context);
    }

    public CustomVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
