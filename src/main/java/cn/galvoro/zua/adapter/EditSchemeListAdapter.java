/*
 * Renders a list of scheme apartments as ListView rows with area, renovation, name, unit price and
 * a delete control. getView reuses rows through a ViewHolder kept in the view tag and stamps each
 * row's position onto its delete view. One shared click listener reads that position back, removes
 * the item through the base class delete and refreshes the list.
 */
package cn.galvoro.zua.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.SchemeApartmentsBean;
import cn.galvoro.zua.utils.SpannableStringUtil;

import java.util.List;

public class EditSchemeListAdapter extends BaseListAdapter<SchemeApartmentsBean> {
    public EditSchemeListAdapter(Context context, List<SchemeApartmentsBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only new views are inflated and searched with findViewById; a recycled view brings its
        // holder in its tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.zua_item_house_unit_delete, null);
            viewHolder = new ViewHolder();
            viewHolder.area = (TextView) convertView.findViewById(R.id.house_unit);
            viewHolder.type = (TextView) convertView.findViewById(R.id.house_type);
            viewHolder.rent = (TextView) convertView.findViewById(R.id.monthly_rent);
            viewHolder.delete = convertView.findViewById(R.id.house_delete);
            viewHolder.name = (TextView) convertView.findViewById(R.id.house_unit_name) ;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SchemeApartmentsBean mItem = getItem(position);

        SpannableStringUtil.setBlueSquareUnit(viewHolder.area,mItem.getTotalArea());
        viewHolder.type.setText(mItem.getRenovation());
        viewHolder.name.setText(mItem.getApartmentName());
        // The tag must be rewritten on every bind, because a recycled view moves between positions
        // and a stale tag would delete the wrong apartment.
        viewHolder.delete.setTag(position);
        viewHolder.delete.setOnClickListener(mDeleteListener);
        SpannableStringUtil.setRedUnitPriceSquareMonthlyAbove(viewHolder.rent,mItem.getUnitPrice());
        return convertView;
    }

    /**
     * A single instance serves every row, so the clicked row is known only through the tag.
     */
    private View.OnClickListener mDeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clicks whose tag is not an Integer are ignored. The refresh rebinds all rows with
            // fresh tags, so after deleting row 1 of 3 the former row 2 carries tag 1.
            if (view.getTag() instanceof Integer) {
                int position = (Integer) view.getTag();
                delete(position);
                notifyDataSetChanged();
            }
        }
    };

    /**
     * Caches the row's child views so rebinding skips the lookups.
     */
    static class ViewHolder {
        TextView area;
        TextView type;
        TextView rent;
        View delete;
        TextView name;
    }
}
