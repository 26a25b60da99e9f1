/*
 * Binds one statistics row per item: mansion name, creation time, unit number, price and area.
 */
package cn.galvoro.zua.adapter;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.StatisticsItemBean;

import com.chad.library.adapter.base.BaseViewHolder;

public class StatisticsItemAdapter extends BaseAdapter<StatisticsItemBean> {
    public StatisticsItemAdapter() {
        super(R.layout.zua_item_operate, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatisticsItemBean item) {
        helper.setText(R.id.mansion_name, item.getMansionName());
        helper.setText(R.id.create_time, item.getCreateTime());
        helper.setText(R.id.unit_number, item.getUnitNumber());
        // Formats the price with a ￥ prefix and two decimals under the default locale, so 1234.5
        // shows as ￥1234.50.
        helper.setText(R.id.unit_price, String.format("￥%.2f", item.getUnitPrice()));
        // The area is shown without formatting, through String.valueOf.
        helper.setText(R.id.unit_area, String.valueOf(item.getTotalArea()));
    }
}
