/*
 * Binds each recommended house row: the image through the ImageLoader singleton, the name, the
 * price formatted as a red monthly unit price, and a count of units for rent.
 */
package cn.galvoro.zua.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.HouseBean;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.utils.MathUtils;
import cn.galvoro.zua.utils.SpannableStringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RecommendHouseAdapter extends BaseQuickAdapter<HouseBean> {
    public RecommendHouseAdapter() {
        super(R.layout.zua_item_recommend_house, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseBean item) {
        ImageLoader.getInstance().displayImage((ImageView) helper.getView(R.id.img_house), item.getImage());
        helper.setText(R.id.txt_house_name, item.getName());
        TextView txtPrice = (TextView) helper.getView(R.id.txt_price);
        // getPrice goes through MathUtils.parseDouble, so the value is turned into a number before
        // the span formatter uses it.
        SpannableStringUtil.setRedUnitPriceSquareMonthlyAbove(txtPrice, MathUtils.parseDouble(item.getPrice()));
        // The count is joined with the 套可租 suffix, so 5 shows as 5套可租.
        helper.setText(R.id.txt_hint, item.getApartmentCount() + "套可租");
    }
}
