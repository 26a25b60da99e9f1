/*
 * Binds each HouseBean to a listing card. The card shows an image, the name, a price parsed to a
 * double, the count of rentable units, the region and a LableView fed with the bean's labels. Two
 * flag images are toggled on each bind, one by addTop and one by the highlight status.
 */
package cn.galvoro.zua.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.HouseBean;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.utils.MathUtils;
import cn.galvoro.zua.utils.SpannableStringUtil;
import cn.galvoro.zua.widget.LableView;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 房源资源列表
 */

public class HouseResourceAdapter extends BaseAdapter<HouseBean> {

    public HouseResourceAdapter() {
        super(R.layout.zua_item_house, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HouseBean houseBean) {
        ImageLoader.getInstance().displayImage((ImageView) baseViewHolder.getView(R.id.img_house), houseBean.getImage());
        baseViewHolder.setText(R.id.txt_house_name, houseBean.getName());
        SpannableStringUtil.setRedUnitPriceSquareMonthlyAbove((TextView) baseViewHolder.getView(R.id.txt_price), MathUtils.parseDouble(houseBean.getPrice()));
        // A fixed suffix follows the apartment count, so 3 is shown as "3套可租".
        baseViewHolder.setText(R.id.txt_hint, houseBean.getApartmentCount() + "套可租");
        baseViewHolder.setText(R.id.txt_area, houseBean.getRegion());
        (( LableView) baseViewHolder.getView(R.id.lable)).setData(houseBean.getAllLabel());
        // Only the value 1 shows img_flag and any other value hides it. Both branches are needed
        // because recycled rows keep their last visibility.
        if (houseBean.getAddTop() == 1) {
            baseViewHolder.setVisible(R.id.img_flag, true);
        } else {
            baseViewHolder.setVisible(R.id.img_flag, false);
        }
        // img_choice shows only when the highlight equals HouseBean.STATUS_HIGHT.
        if (houseBean.getHightlight() == HouseBean.STATUS_HIGHT) {
            baseViewHolder.setVisible(R.id.img_choice, true);
        } else {
            baseViewHolder.setVisible(R.id.img_choice, false);
        }

    }
}
