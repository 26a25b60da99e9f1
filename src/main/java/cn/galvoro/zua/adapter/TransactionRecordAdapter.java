/*
 * Renders transaction records as group rows of an expandable list: it formats the date, area and
 * monthly unit price of each record and stripes alternate rows.
 */
package cn.galvoro.zua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.TransactionRecordBean;

/**
 * 交易记录适配器
 */

public class TransactionRecordAdapter extends BaseExpandAdapter<TransactionRecordBean> {
    public TransactionRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(LayoutInflater inflater, int groupPosition, ViewGroup parent) {
        TransactionRecordBean recordBean = getItem(groupPosition);
        // A fresh row is inflated on every call; no view is reused.
        View view = inflater.inflate(R.layout.zua_item_house_trading_record, null);
        View mTradingLayout = view.findViewById(R.id.trading_layout);
        TextView mTradingDateTxt = view.findViewById(R.id.trading_date);
        TextView mTradingAreaTxt = view.findViewById(R.id.trading_area);
        TextView mTradingPriceTxt = view.findViewById(R.id.trading_price);
        mTradingDateTxt.setText(recordBean.getCreateDate());
        // Area is rounded to a whole number, e.g. 85.6 becomes "86㎡"; the price below keeps two
        // decimals, e.g. 3.5 becomes "成交价3.50元/月".
        mTradingAreaTxt.setText(String.format("%.0f㎡", recordBean.getArea()));
        mTradingPriceTxt.setText(String.format("成交价%.2f元/月", recordBean.getUnitPrice()));
        // Even positions get opaque white and odd ones a light grey, so rows 0, 2 and 4 are white
        // and rows 1, 3 and 5 are grey.
        if (groupPosition % 2 == 0) {
            mTradingLayout.setBackgroundColor(0xffffffff);
        } else {
            mTradingLayout.setBackgroundColor(0xFFFBFBFB);
        }
        return view;
    }
}
