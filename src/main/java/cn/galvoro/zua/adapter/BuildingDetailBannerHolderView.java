/*
 * Gives the banner library one ImageView per page and loads each page's URL into it through
 * ImageLoader.
 */
package cn.galvoro.zua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.galvoro.zua.library.widget.imageloader.ImageLoader;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * One page of a building's or a house's picture banner: the image at the given URL, cropped to
 * fill the page.
 */
public class BuildingDetailBannerHolderView implements Holder<String> {

    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // The string item itself is the URL and is passed as is, null included.
        ImageLoader.getInstance().displayImage(mImageView, data);
    }
}
