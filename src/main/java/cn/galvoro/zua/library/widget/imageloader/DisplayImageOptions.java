package cn.galvoro.zua.library.widget.imageloader;

/**
 * How ImageLoader shows one image: the placeholder while loading, the image for an empty or
 * failed address, the rounding, and whether decoded images are kept in memory. A resource id of
 * 0 means none. Built with {@link Builder}; see {@link ImageOptionsFactory} for the ones in use.
 */
public class DisplayImageOptions {

    private final int mPlaceholderResId;
    private final int mErrorResId;
    private final boolean mCircle;
    private final float mCornerRadiusDp;
    private final boolean mCacheInMemory;

    private DisplayImageOptions(Builder builder) {
        mPlaceholderResId = builder.mPlaceholderResId;
        mErrorResId = builder.mErrorResId;
        mCircle = builder.mCircle;
        mCornerRadiusDp = builder.mCornerRadiusDp;
        mCacheInMemory = builder.mCacheInMemory;
    }

    public int getPlaceholderResId() {
        return mPlaceholderResId;
    }

    public int getErrorResId() {
        return mErrorResId;
    }

    /**
     * @return true 图片裁成圆形
     */
    public boolean isCircle() {
        return mCircle;
    }

    /**
     * @return 圆角半径（dp），0为直角
     */
    public float getCornerRadiusDp() {
        return mCornerRadiusDp;
    }

    public boolean isCacheInMemory() {
        return mCacheInMemory;
    }

    public static class Builder {
        private int mPlaceholderResId;
        private int mErrorResId;
        private boolean mCircle;
        private float mCornerRadiusDp;
        private boolean mCacheInMemory = true;

        public Builder placeholder(int resId) {
            mPlaceholderResId = resId;
            return this;
        }

        public Builder error(int resId) {
            mErrorResId = resId;
            return this;
        }

        public Builder circle(boolean circle) {
            mCircle = circle;
            return this;
        }

        public Builder cornerRadius(float dp) {
            mCornerRadiusDp = dp;
            return this;
        }

        public Builder cacheInMemory(boolean cache) {
            mCacheInMemory = cache;
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions(this);
        }
    }
}
