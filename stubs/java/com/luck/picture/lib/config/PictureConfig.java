/* Stand-in for PictureSelector 2.x: selection constants, and the Intent extra that carries a result. */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    /** Extra holding the ArrayList of LocalMedia in a result Intent. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
