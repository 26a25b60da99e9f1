/*
 * Binds consultant rows. Name, rank, trade totals, rating and review count are formatted into
 * text, the avatar is loaded round, and the booking line depends on the apply type. deleteById
 * removes a followed consultant by its concern id.
 */
package cn.galvoro.zua.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.CounselorBean;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.library.widget.imageloader.ImageOptionsFactory;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 *
 * 顾问列表
 */

public class CounselorAdapter extends BaseAdapter<CounselorBean> {

	public CounselorAdapter() {
		super(R.layout.zua_item_counselor, null);
	}

	@Override
	protected void convert(BaseViewHolder helper, CounselorBean item) {
		helper.setText(R.id.txt_name, item.getName())
				.setText(R.id.txt_rank, item.getRank())
				.setText(R.id.txt_trade_money, "¥" + item.getTradeMoney())
				.setText(R.id.txt_trade_count, "近3月成交" + item.getTradeCount() + "笔")
				.setText(R.id.txt_praise, item.getPraise() + "%好评")
				.setText(R.id.txt_evaluation_count, item.getEvaluationCount() + "位租客评价");

		ImageLoader.getInstance().displayImage((ImageView) helper.getView(R.id.img_head),
				item.getImage(), ImageOptionsFactory.getRoundImageOptions(R.mipmap.default_avatar,
						R.mipmap.default_avatar));
		// INVISIBLE rather than GONE keeps the rank's space in the layout when the rank is empty.
		if (TextUtils.isEmpty(item.getRank())) {
			helper.getView(R.id.txt_rank).setVisibility(View.INVISIBLE);
		} else {
			helper.getView(R.id.txt_rank).setVisibility(View.VISIBLE);
		}
		// Type 1 shows free booking and type 2 shows the fee, so an applyMoney of 50 gives
		// 预约:50元预约. Other types leave the text that the reused row had.
		if (item.getApplyType() == 1) {
			helper.setText(R.id.txt_apply_type, "预约:免费预约");
		} else if (item.getApplyType() == 2) {
			helper.setText(R.id.txt_apply_type, "预约:" + item.getApplyMoney() + "元预约");
		}

	}

	/**
	 * Removes the row of the follow with this concernId (the last match when ids repeat), and
	 * refreshes only when something was removed.
	 */
	public void deleteById(int id) {
		CounselorBean temp = null;
		for (CounselorBean item : getItems()) {
			if(item.getConcernId() == id) {
				temp = item;
			}
		}
		if(temp != null) {
			getItems().remove(temp);
			notifyDataSetChanged();
		}
	}
}
