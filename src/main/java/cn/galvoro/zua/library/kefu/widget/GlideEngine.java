/*
 * Adapts the app's ImageLoader to PictureSelector's ImageEngine, so the picker loads pictures the
 * same way the rest of the app does; the context argument is unused.
 */
package cn.galvoro.zua.library.kefu.widget;

import android.content.Context;
import android.widget.ImageView;

import cn.galvoro.zua.library.widget.imageloader.ImageLoader;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * Image engine handed to PictureSelector; it loads pictures through the app's ImageLoader.
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine sInstance;

    private GlideEngine() {
    }

    /**
     * Creates the one instance on first call and returns it afterwards.
     */
    public static GlideEngine createGlideEngine() {
        if (sInstance == null) {
            sInstance = new GlideEngine();
        }
        return sInstance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(imageView, url);
    }
}
