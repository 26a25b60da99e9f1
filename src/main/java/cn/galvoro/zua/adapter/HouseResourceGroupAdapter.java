/*
 * Declares a HouseBean adapter on the zua_item_house layout whose convert leaves each inflated row
 * as it is.
 */
package cn.galvoro.zua.adapter;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.HouseBean;

import com.chad.library.adapter.base.BaseViewHolder;

public class HouseResourceGroupAdapter extends BaseAdapter<HouseBean> {

    public HouseResourceGroupAdapter() {
        super(R.layout.zua_item_house, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HouseBean houseBean) {
    }
}
