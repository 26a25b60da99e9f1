/*
 * Builds DisplayImageOptions through DisplayImageOptions.Builder for three display styles. The
 * first sets a placeholder, an error image and the circle flag. The second sets the same
 * placeholder and error image with a corner radius instead. The third only turns memory caching
 * off. Each call returns a new options object.
 */
package cn.galvoro.zua.library.widget.imageloader;

/**
 * The display options used by the screens.
 */
public class ImageOptionsFactory {

    /**
     * 圆形图片（头像）
     * @param placeholderResId 加载中显示的图片
     * @param errorResId 地址为空或加载失败时显示的图片
     */
    public static DisplayImageOptions getRoundImageOptions(int placeholderResId, int errorResId) {
        return new DisplayImageOptions.Builder()
                .placeholder(placeholderResId)
                .error(errorResId)
                .circle(true)
                .build();
    }

    /**
     * 圆角图片
     * @param radius 圆角半径（dp）
     */
    public static DisplayImageOptions getRoundImageOptions(int placeholderResId, int errorResId,
                                                           int radius) {
        // Overloads the circle version by one extra argument, so the argument count picks rounded
        // corners over the circle flag.
        return new DisplayImageOptions.Builder()
                .placeholder(placeholderResId)
                .error(errorResId)
                .cornerRadius(radius)
                .build();
    }

    /**
     * 本地图片：不放入内存缓存，同一路径的文件被覆盖后重新显示也是新内容
     */
    public static DisplayImageOptions getLocalImageOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .build();
    }
}
