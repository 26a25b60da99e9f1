/*
 * Shows apartment rows in a ListView-style list using the holder pattern. The row view is inflated
 * once, its child views are cached in a ViewHolder stored as the view's tag, and that holder is
 * reused when the view is recycled. Each bind sets the status label, area, renovation text, unit
 * number and rent. Optional parts are shown or hidden explicitly, so a recycled row never keeps
 * the previous row's state.
 */
package cn.galvoro.zua.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.MarketApartmentBean;
import cn.galvoro.zua.utils.SpannableStringUtil;

/**
 * 市场咨询公寓适配器
 */

public class MarketApartmentAdapter extends BaseListAdapter<MarketApartmentBean> {

    public MarketApartmentAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row, so the layout is inflated and its views are
        // looked up once.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.zua_item_marketing_apartment, null);
            holder = new ViewHolder();
            holder.area = convertView.findViewById(R.id.house_unit);
            holder.name = convertView.findViewById(R.id.house_unit_name);
            holder.rent = convertView.findViewById(R.id.monthly_rent);
            holder.type = convertView.findViewById(R.id.house_type);
            holder.status = convertView.findViewById(R.id.market_status);
            convertView.setTag(holder);
        } else {
            // A recycled row carries its holder in the tag, which avoids repeated findViewById
            // calls.
            holder = (ViewHolder) convertView.getTag();
        }

        MarketApartmentBean item = getItem(position);
        // Only the marketing and finished statuses show a label; any other status hides it.
        if (item.getStatus() == MarketApartmentBean.Status.STATUS_MARKETING) {
            holder.status.setText(R.string.marketing);
            holder.status.setVisibility(View.VISIBLE);
        } else if (item.getStatus() == MarketApartmentBean.Status.STATUS_FINISH) {
            holder.status.setText(R.string.marketing_finish);
            holder.status.setVisibility(View.VISIBLE);
        } else {
            holder.status.setVisibility(View.GONE);
        }
        SpannableStringUtil.setBlueSquareUnit(holder.area, item.getTotalArea());
        // An empty renovation hides the type view rather than showing a blank one.
        if (TextUtils.isEmpty(item.getRenovation())) {
            holder.type.setVisibility(View.GONE);
        } else {
            holder.type.setText(item.getRenovation());
            holder.type.setVisibility(View.VISIBLE);
        }

        holder.name.setText(item.getUnitNumber());
        // The rent view is filled by SpannableStringUtil from the item's price.
        SpannableStringUtil.setRedUnitPriceSquareMonthlyAbove(holder.rent, item.getPrice());

        return convertView;
    }

    /**
     * Caches the row's five text views; one instance is created per inflated row.
     */
    static class ViewHolder {
        TextView status;
        TextView area;
        TextView type;
        TextView name;
        TextView rent;
    }

}
