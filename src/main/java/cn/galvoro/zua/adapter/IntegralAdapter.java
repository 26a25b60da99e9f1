/*
 * Binds each IntegralBean to a zua_item_my_wallet row, filling the title, time and amount views
 * from its name, time and integral detail.
 */
package cn.galvoro.zua.adapter;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.IntegralBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 积分adapter
 */

public class IntegralAdapter  extends BaseQuickAdapter<IntegralBean>{
    public IntegralAdapter() {
        super(R.layout.zua_item_my_wallet, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IntegralBean integralBean) {
        baseViewHolder.setText(R.id.txt_title,integralBean.getName())
                .setText(R.id.txt_time,integralBean.getTime())
                .setText(R.id.blotter_money,integralBean.getIntegralDetail());
    }
}
