/* Stand-in for PictureSelector 2.x: what the selector would load pictures with (the stand-in shows no gallery, so it never calls it). */
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/**
 * Declares only loadImage; the library's ImageEngine also requires loaders for folder covers, grid
 * thumbnails and GIFs.
 */
public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView);
}
