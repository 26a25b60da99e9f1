/* Stand-in for the Umeng share SDK: an image to share, from a URL or a resource id; only kept. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String mUrl;
    private final int mResourceId;

    public UMImage(Context context, String url) {
        mUrl = url;
        mResourceId = 0;
    }

    public UMImage(Context context, int resourceId) {
        mUrl = null;
        mResourceId = resourceId;
    }

    /** Stand-in only. */
    public String getStandInUrl() {
        return mUrl;
    }

    /** Stand-in only. */
    public int getStandInResourceId() {
        return mResourceId;
    }
}
