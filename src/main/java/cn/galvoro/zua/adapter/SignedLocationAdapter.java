/*
 * Binds each nearby place from a Tencent places result to its title, its address and the item's
 * own distance value with a 米 suffix.
 */
package cn.galvoro.zua.adapter;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.TencentPoisDataBean;
import cn.galvoro.zua.tools.CityManager;

import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;

public class SignedLocationAdapter extends BaseAdapter<TencentPoisDataBean.ResultBean.PoisBean> {
    public SignedLocationAdapter() {
        super(R.layout.zua_item_signed_location, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TencentPoisDataBean.ResultBean.PoisBean item) {
        DecimalFormat df = new DecimalFormat("######0");
        double distance = CityManager.getInstance().getDistance(item.getLocation().getLng(), item.getLocation().getLat());
        String format = df.format(distance);
        // The distance text uses the item's get_distance value, so 250 shows as 250米.
        helper.setText(R.id.txt_name, item.getTitle())
                .setText(R.id.txt_address, item.getAddress())
                .setText(R.id.txt_distance, item.get_distance()+"米");
    }
}
