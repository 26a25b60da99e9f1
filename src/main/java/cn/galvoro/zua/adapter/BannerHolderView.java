/*
 * Gives the convenient-banner library one ImageView per page and fills it with a banner's image
 * through ImageLoader. createView makes the view that UpdateUI later fills for each item.
 */
package cn.galvoro.zua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.galvoro.zua.bean.BannerBean;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * One page of the home banner: the banner's image, cropped to fill the page.
 */
public class BannerHolderView implements Holder<BannerBean> {

    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerBean data) {
        // A null banner passes a null URL instead of throwing.
        ImageLoader.getInstance().displayImage(mImageView, data == null ? null : data.getBannerImage());
    }
}
