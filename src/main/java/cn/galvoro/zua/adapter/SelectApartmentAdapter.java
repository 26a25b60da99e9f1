/*
 * Renders a scheme's apartments in a list adapter that reuses row views through a view holder,
 * showing area, name, renovation tag and monthly unit price. In multi mode each row has a check
 * icon. Tapping it tells the optional OnApartmentSelectListener the new selection state, then
 * flips the bean's select flag and redraws the list. In single mode the icon is hidden, so no
 * selection happens.
 */
package cn.galvoro.zua.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.SchemeApartmentsBean;
import cn.galvoro.zua.utils.SpannableStringUtil;

public class SelectApartmentAdapter extends BaseListAdapter<SchemeApartmentsBean> {

    /**
     * Set once in the constructor; true hides the check icon on every row.
     */
    private boolean mSingle;

    public SelectApartmentAdapter(Context context, boolean single) {
        super(context);
        this.mSingle = single;
    }

    /**
     * Receives the state the apartment is about to take, worked out before the bean's flag is
     * flipped.
     */
    public interface OnApartmentSelectListener {
        void onApartmentSelect(boolean isSelect, SchemeApartmentsBean apartmentsBean);
    }

    private OnApartmentSelectListener mListener;

    public void setOnApartmentSelectListener(OnApartmentSelectListener listener) {
        this.mListener = listener;
    }

    /**
     * Flips the stored flag and redraws all rows so the check icon matches the bean.
     */
    private void notifyDataSelected(int position) {
        getItem(position).setSelect(!getItem(position).isSelect());
        notifyDataSetChanged();
    }

    /**
     * One listener serves every row; the row position comes from the tag set in getView.
     */
    private View.OnClickListener mHouseSelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any view without an Integer tag is ignored, so only check icons tagged in getView
            // act.
            if (v.getTag() instanceof Integer) {
                int position = (int) v.getTag();
                if (mListener != null) {
                    // For an unselected row the listener gets true, and notifyDataSelected then
                    // flips the bean to selected, so the listener and the bean agree on the new
                    // state.
                    boolean select = !getItem(position).isSelect();
                    mListener.onApartmentSelect(select, getItem(position));
                }
                notifyDataSelected(position);
            }
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflates with no parent and stores the ViewHolder in the view's tag, so recycled
            // rows skip the findViewById calls.
            convertView = mLayoutInflater.inflate(R.layout.zua_item_house_unit_select, null);
            holder = new ViewHolder();
            holder.area = (TextView) convertView.findViewById(R.id.house_unit);
            holder.name = (TextView) convertView.findViewById(R.id.house_unit_name);
            holder.rent = (TextView) convertView.findViewById(R.id.monthly_rent);
            holder.type = (TextView) convertView.findViewById(R.id.house_type);
            holder.select = (ImageView) convertView.findViewById(R.id.house_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SchemeApartmentsBean apartmentsBean = getItem(position);
        SpannableStringUtil.setBlueSquareUnit(holder.area, apartmentsBean.getTotalArea());
        // An empty or null renovation hides the tag. The other branch sets VISIBLE again because a
        // recycled view may have been hidden in an earlier bind.
        if (TextUtils.isEmpty(apartmentsBean.getRenovation())) {
            holder.type.setVisibility(View.GONE);
        } else {
            holder.type.setText(apartmentsBean.getRenovation());
            holder.type.setVisibility(View.VISIBLE);
        }
        holder.name.setText(apartmentsBean.getApartmentName());
        SpannableStringUtil.setRedUnitPriceSquareMonthlyAbove(holder.rent, apartmentsBean.getUnitPrice());
        if (mSingle) {
            holder.select.setVisibility(View.GONE);
        } else {
            if (apartmentsBean.isSelect()) {
                holder.select.setImageResource(R.mipmap.ic_check_normal);
            } else {
                holder.select.setImageResource(R.mipmap.ic_check_disable);
            }
            // The tag is reset on every bind so a recycled icon reports its current position, not
            // the one it had when first built.
            holder.select.setTag(position);
            holder.select.setOnClickListener(mHouseSelectListener);
        }
        return convertView;
    }

    /**
     * Holds a row's child views so they are looked up once per inflated view.
     */
    static class ViewHolder {
        TextView area;
        TextView name;
        TextView rent;
        TextView type;
        ImageView select;
    }
}
