/*
 * Lists viewing schemes by mansion name and creation time, and can drop a scheme's row by its id.
 */
package cn.galvoro.zua.adapter;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.LookingSchemeBean;

import com.chad.library.adapter.base.BaseViewHolder;

public class SchemeAdapter extends BaseAdapter<LookingSchemeBean> {
    public SchemeAdapter() {
        super(R.layout.zua_item_scheme, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, LookingSchemeBean item) {
        holder.setText(R.id.txt_title, item.getMansionName());
        holder.setText(R.id.txt_time, item.getCreateTime());
    }

    /**
     * Removes the row of that scheme.
     */
    public void deleteSchemeById(int schemeId) {
        // Linear scan that stops at the first match, so only one row is removed even if ids
        // repeat, and an unknown id changes nothing. notifyDataSetChanged then redraws the whole
        // list.
        for (int i = 0; i < getItemSize(); i++) {
            if (getItem(i).getId() == schemeId) {
                getData().remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }
}
