/*
 * Feeds a ViewPager with image pages built on demand. instantiateItem creates an ImageView, adds
 * it to the container and starts loading its URL; destroyItem removes it again. The view itself is
 * the page key, which is why isViewFromObject compares by identity. setItems swaps the list and
 * notifies the pager.
 */
package cn.galvoro.zua.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.galvoro.zua.library.widget.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of full-screen images, one per URL. Tapping an image closes the hosting activity.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> mItems = new ArrayList<>();

    public ImagePagerAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list shows no pages.
     */
    public void setItems(List<String> items) {
        mItems = items == null ? new ArrayList<String>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // FIT_CENTER with the bounds left unadjusted keeps the whole image visible inside the
        // full-screen page, with empty bands if the aspect ratios differ.
        imageView.setAdjustViewBounds(false);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a context that is not an Activity, the tap does nothing.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageLoader.getInstance().displayImage(imageView, mItems.get(position));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
