/*
 * Binds each IndexGroupChildBean to a picture card with its name over a banner image. The image
 * gets a translucent black color filter and is loaded with round image options. Unlike most
 * adapters here, it extends BaseQuickAdapter directly.
 */
package cn.galvoro.zua.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.IndexGroupChildBean;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.library.widget.imageloader.ImageOptionsFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class IndexContentAdapter extends BaseQuickAdapter<IndexGroupChildBean> {
    public IndexContentAdapter() {
        super(R.layout.zua_item_pictures_show_text_centre, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IndexGroupChildBean groupChildBean) {
        baseViewHolder.setText(R.id.txt_name, groupChildBean.getName());
        ((ImageView) baseViewHolder.getView(R.id.img_show)).setColorFilter(Color.parseColor("#77000000"));
        // The same default_radius_image drawable fills both drawable slots of the round options.
        ImageLoader.getInstance().displayImage((ImageView) baseViewHolder.getView(R.id.img_show), groupChildBean.getBanner(), ImageOptionsFactory.getRoundImageOptions(R.drawable.default_radius_image, R.drawable.default_radius_image, 4));
    }
}
