/*
 * Renders a consultant's closed deals for an ExpandListView, inflating a new row per call with the
 * time, total price, building name and area.
 */
package cn.galvoro.zua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.CounselorOrderBean;

/**
 *
 * 顾问成交记录
 */

public class CounselorTradingRecordAdapter extends BaseExpandAdapter<CounselorOrderBean> {

	public CounselorTradingRecordAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(LayoutInflater inflater, int position, ViewGroup parent) {
		CounselorOrderBean item = getItem(position);
		View view = inflater.inflate(R.layout.zua_item_counselor_trading_record, null);
		TextView txtTime = (TextView) view.findViewById(R.id.txt_time);
		TextView txtHousePrice = (TextView) view.findViewById(R.id.txt_house_price);
		TextView txtHouseName = (TextView) view.findViewById(R.id.txt_house_name);
		TextView txtHouseArea = (TextView) view.findViewById(R.id.txt_house_area);
		txtTime.setText(item.getCreateTime());
		// %.2f rounds to two decimals: a price of 12500 shows 总价12500.00元 and an area of 85.5
		// shows 85.50㎡. String.format uses the default locale, so the decimal separator can differ
		// by device.
		txtHousePrice.setText(String.format("总价%.2f元", item.getPrice()));
		txtHouseName.setText(item.getMansionName());
		txtHouseArea.setText(String.format("%.2f㎡", item.getArea()));
		return view;
	}
}
