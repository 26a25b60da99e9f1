/*
 * Supplies apartment rows to BaseExpandAdapter. getView inflates a fresh zua_item_house_type view
 * on each call and fills area, unit price, banner and renovation from the bean at that position.
 * Area and price strings are parsed to doubles by MathUtils before formatting. Row backgrounds
 * alternate by position.
 */
package cn.galvoro.zua.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.ApartmentDetailBean;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.utils.MathUtils;
import cn.galvoro.zua.utils.SpannableStringUtil;

public class HouseAreaAdapter extends BaseExpandAdapter<ApartmentDetailBean> {
    public HouseAreaAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(LayoutInflater layoutInflater, int position, ViewGroup viewGroup) {

        ApartmentDetailBean mItem = getItem(position);

        // This getView signature offers no recycled view, so every call inflates a new one.
        View  view = layoutInflater.inflate(R.layout.zua_item_house_type, null);

        View houseLayout =  view.findViewById(R.id.house_layout);
        TextView houseArea = (TextView) view.findViewById(R.id.house_area);
        TextView houseUnitPrice = (TextView) view.findViewById(R.id.house_unit_price);
        TextView houseType = (TextView) view.findViewById(R.id.house_type);
        ImageView houseBanner = (ImageView) view.findViewById(R.id.house_banner);;

        // Both color arguments are 0xff4a494a, so both styled parts of the area share one color.
        SpannableStringUtil.setSquareUnit(houseArea, MathUtils.parseDouble(mItem.getTotalArea()), 0xff4a494a, 0xff4a494a);
        SpannableStringUtil.setUnitPriceSquareMonthlyAbove(houseUnitPrice, MathUtils.parseDouble(mItem.getUnitPrice()));
        ImageLoader.getInstance().displayImage(houseBanner,mItem.getBannerImage());
        houseType.setText(mItem.getRenovation());
        // Even positions get white and odd positions get 0xfffbfbfb, so rows 0, 1 and 2 alternate
        // white, shaded, white.
        if (position % 2 == 0) {
            houseLayout.setBackgroundColor(Color.WHITE);
        } else {
            houseLayout.setBackgroundColor(0xfffbfbfb);
        }
        return view;
    }
}
