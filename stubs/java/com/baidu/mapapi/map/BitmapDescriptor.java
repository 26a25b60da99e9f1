/* Stand-in for the Baidu Map SDK: a marker icon. It keeps where it came from (a resource id, or the texts a view showed when it was snapshotted); no bitmap is made. */
package com.baidu.mapapi.map;

import java.util.Collections;
import java.util.List;

public final class BitmapDescriptor {
    private final int mResourceId;
    private final List<String> mTexts;
    private boolean mRecycled;

    BitmapDescriptor(int resourceId, List<String> texts) {
        mResourceId = resourceId;
        mTexts = Collections.unmodifiableList(texts);
    }

    /**
     * The real recycle frees the bitmap. Here only a flag is set, and the descriptor stays usable.
     */
    public void recycle() {
        mRecycled = true;
    }

    /** Stand-in only: the resource id given to fromResource, or 0 for a view snapshot. */
    public int getStandInResourceId() {
        return mResourceId;
    }

    /** Stand-in only: the texts of the view's TextViews at the time of fromView. */
    public List<String> getStandInTexts() {
        return mTexts;
    }

    /** Stand-in only. */
    public boolean isStandInRecycled() {
        return mRecycled;
    }
}
