/*
 * Binds each IndexHouseBean to a picture card with a name and an optional intro. The banner image
 * is darkened by a translucent black color filter and loaded with round image options.
 */
package cn.galvoro.zua.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.IndexHouseBean;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.library.widget.imageloader.ImageOptionsFactory;

import com.chad.library.adapter.base.BaseViewHolder;

public class IndexBottomHouseAdapter extends BaseAdapter<IndexHouseBean> {
    public IndexBottomHouseAdapter() {
        super(R.layout.zua_item_pictures_show_center_text_centre, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IndexHouseBean indexHouseBean) {
        // The intro view is hidden when the intro is null or empty, as judged by
        // TextUtils.isEmpty.
        baseViewHolder.setText(R.id.txt_name, indexHouseBean.getName()).setText(R.id.tv_info, indexHouseBean.getIntro()).setVisible(R.id.tv_info, !TextUtils.isEmpty(indexHouseBean.getIntro()));
        ((ImageView) baseViewHolder.getView(R.id.img_show)).setColorFilter(Color.parseColor("#77000000"));
        // The color filter was set just before, and an ImageView's filter also applies to the
        // bitmap the loader puts in later.
        ImageLoader.getInstance().displayImage((ImageView) baseViewHolder.getView(R.id.img_show), indexHouseBean.getBannerImage(), ImageOptionsFactory.getRoundImageOptions(R.drawable.default_radius_image, R.drawable.default_radius_image, 4));
    }
}
