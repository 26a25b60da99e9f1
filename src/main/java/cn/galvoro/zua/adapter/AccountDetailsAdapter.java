/*
 * Binds wallet ledger rows: each BlotterDetailBean fills the title, time and amount text views of
 * one item layout.
 */
package cn.galvoro.zua.adapter;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.BlotterDetailBean;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 *
 * 我的钱包
 */

public class AccountDetailsAdapter extends BaseAdapter<BlotterDetailBean> {


    public AccountDetailsAdapter() {
        // Starts with no data; rows arrive later through setItems or addItems.
        super(R.layout.zua_item_my_wallet, null);
    }


    @Override
    protected void convert(BaseViewHolder helper, BlotterDetailBean bean) {
        helper.setText(R.id.txt_title, bean.getName())
                .setText(R.id.txt_time, bean.getCreateDate())
                .setText(R.id.blotter_money, bean.getMoney());
    }
}
