/* Stand-in for PictureSelector 2.x: the kinds of media to choose from. */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
