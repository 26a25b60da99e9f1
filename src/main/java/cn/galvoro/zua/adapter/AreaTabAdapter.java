/*
 * Shows area filter tabs whose selected look comes from each FilterBean's select flag.
 * notifyTabSelected leaves exactly one bean flagged, and getCurrentTab reads that bean back.
 */
package cn.galvoro.zua.adapter;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.FilterBean;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 *
 * 区域tab
 */

public class AreaTabAdapter extends BaseAdapter<FilterBean>{

	public AreaTabAdapter() {
		super(R.layout.zua_item_house_area, null);
	}

	@Override
	protected void convert(BaseViewHolder helper, FilterBean item) {
		helper.getView(R.id.area_tab).setSelected(item.isSelect());
		helper.setText(R.id.area_tab, item.getName());
	}

	public void notifyTabSelected(int position) {
		for (FilterBean bean : getItems()) {
			bean.setSelect(false);
		}
		getItems().get(position).setSelect(true);
		notifyDataSetChanged();
	}

	public FilterBean getCurrentTab() {
		for (FilterBean bean : getItems()) {
			if(bean.isSelect()) {
				return bean;
			}
		}
		// When no bean is flagged, the first tab is treated as current.
		return getItem(0);
	}
}
