/*
 * Binds each city row to its name; the list starts empty because the constructor passes null data.
 */
package cn.galvoro.zua.adapter;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.CityBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectCityAdapter extends BaseQuickAdapter<CityBean> {
    public SelectCityAdapter() {
        super(R.layout.zua_item_select_city, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean item) {
        helper.setText(R.id.txt_city, item.getName());
    }
}
