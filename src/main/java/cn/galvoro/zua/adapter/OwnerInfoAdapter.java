/*
 * Binds each apartment row: area and unit price through the SpannableStringUtil formatters, then
 * the name and renovation tag, with a subscribe marker shown only for apartments whose chosen flag
 * is set.
 */
package cn.galvoro.zua.adapter;

import android.view.View;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.ApartmentsBean;
import cn.galvoro.zua.utils.SpannableStringUtil;

import com.chad.library.adapter.base.BaseViewHolder;

public class OwnerInfoAdapter extends BaseAdapter<ApartmentsBean> {
    public OwnerInfoAdapter() {
        super(R.layout.zua_item_owner_house, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApartmentsBean item) {

        TextView houseArea = (TextView) holder.getView(R.id.txt_house_area);
        SpannableStringUtil.setBlueSquareUnit(houseArea, item.getTotalArea());
        holder.setText(R.id.txt_house_name, item.getApartmentName()).setText(R.id.txt_tag, item.getRenovation());

        TextView priceView = (TextView) holder.getView(R.id.txt_house_price);
        SpannableStringUtil.setRedUnitPriceSquareMonthlyAbove(priceView, item.getUnitPrice());

        // Both branches set the marker's visibility because rows are recycled. INVISIBLE rather
        // than GONE keeps the marker's space in the layout, so rows line up whether or not it
        // shows.
        if (item.isChoosed()) {
            TextView txtSubscribe = (TextView) holder.getView(R.id.txt_subscribe);
            txtSubscribe.setVisibility(View.VISIBLE);
        } else {
            TextView txtSubscribe = (TextView) holder.getView(R.id.txt_subscribe);
            txtSubscribe.setVisibility(View.INVISIBLE);
        }
    }
}
