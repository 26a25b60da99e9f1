/*
 * Binds one market member per row, showing the nickname, a round avatar, and the income as text
 * with two decimals.
 */
package cn.galvoro.zua.adapter;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.MarketMemberBean;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.library.widget.imageloader.ImageOptionsFactory;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 市场人员适配器
 */

public class MarketMemberAdapter extends BaseAdapter<MarketMemberBean> {

    public MarketMemberAdapter() {
        super(R.layout.zua_item_market_member, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketMemberBean item) {
        helper.setText(R.id.nick, item.getNickName());
        ImageLoader.getInstance().displayImage(helper.getView(R.id.avatar), item.getAvatar(),
                ImageOptionsFactory.getRoundImageOptions(R.mipmap.default_avatar, R.mipmap.default_avatar));
        // Formats the income with two decimals and the currency suffix, e.g. 12.5 becomes
        // "12.50元"; String.format uses the default locale, so the decimal separator follows the
        // device.
        helper.setText(R.id.income, String.format("%.2f元", item.getIncome()));
    }

}
