/*
 * Fills rows of a ListView with apartment units. The four text views of a new row are looked up
 * once and kept in a ViewHolder stored as the row's tag, so recycled rows skip findViewById.
 */
package cn.galvoro.zua.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.ApartmentsBean;
import cn.galvoro.zua.utils.SpannableStringUtil;

/**
 *
 * 房屋单元
 */

public class ApartmentsAdapter extends BaseListAdapter<ApartmentsBean> {

	public ApartmentsAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled convertView already carries its ViewHolder as its tag, so only newly inflated
		// rows pay for the lookups.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.zua_item_house_unit,
					null);
			holder = new ViewHolder();
			holder.area = (TextView) convertView.findViewById(R.id.house_unit);
			holder.name = (TextView) convertView.findViewById(R.id.house_unit_name);
			holder.rent = (TextView) convertView.findViewById(R.id.monthly_rent);
			holder.renovation = (TextView) convertView
					.findViewById(R.id.house_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ApartmentsBean bean = getItem(position);
		SpannableStringUtil.setBlueSquareUnit(holder.area, bean.getTotalArea());
		// Renovation text is optional. Setting GONE when it is empty also hides a label that a
		// recycled row showed for an earlier item.
		if(!TextUtils.isEmpty(bean.getRenovation())){
			holder.renovation.setText(bean.getRenovation());
			holder.renovation.setVisibility(View.VISIBLE);
		}else {
			holder.renovation.setVisibility(View.GONE);
		}
		holder.name.setText(bean.getApartmentName());
		SpannableStringUtil.setRedUnitPriceSquareMonthlyAbove(holder.rent, bean.getUnitPrice());
		return convertView;
	}

	static class ViewHolder {
		TextView area;
		TextView name;
		TextView rent;
		TextView renovation;
	}
}
