/*
 * Renders one mansion's scheme apartments as ListView rows with a banner, a name, a unit price and
 * a total price. HouseSchemeAdapter creates one of these for each mansion row. getView reuses rows
 * through a ViewHolder stored in the view tag and refills every field on each call.
 */
package cn.galvoro.zua.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.SchemeApartmentsBean;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.utils.SpannableStringUtil;

import java.util.List;

public class HouseListAdapter extends BaseListAdapter<SchemeApartmentsBean> {

    public HouseListAdapter(Context mContext, List<SchemeApartmentsBean> apartmentsBeans) {
        super(mContext, apartmentsBeans);
  }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are inflated and looked up only when no recycled view is passed in.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.zua_item_house_scheme_unit, null);
            viewHolder = new ViewHolder();
            viewHolder.banner = (ImageView) convertView.findViewById(R.id.house_unit_img);
            viewHolder.name = (TextView) convertView.findViewById(R.id.house_unit_name);
            viewHolder.unitPrice = (TextView) convertView.findViewById(R.id.house_unit_price);
            viewHolder.totalPrice = (TextView) convertView.findViewById(R.id.house_total_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SchemeApartmentsBean item = getItem(position);
        ImageLoader.getInstance().displayImage(viewHolder.banner,item.getBanner());

        // "%.0f" rounds the area to a whole number, so 85.6 becomes "86㎡", followed directly by
        // the renovation text.
        viewHolder.name.setText(String.format("%.0f㎡", item.getTotalArea())+item.getRenovation());
        // Each price is placed into its string resource, unit_price_format or total_price_format,
        // through SpannableStringUtil.displayRichText.
        SpannableStringUtil.displayRichText(viewHolder.unitPrice, R.string.unit_price_format, item.getUnitPrice());
        SpannableStringUtil.displayRichText(viewHolder.totalPrice, R.string.total_price_format, item.getTotalPrice());
        return convertView;
    }

    /**
     * Holds the four child views looked up once per inflated row.
     */
    static class ViewHolder {

        TextView unitPrice;
        TextView name;
        ImageView banner;
        TextView totalPrice;
    }
}
