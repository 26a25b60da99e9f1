/*
 * Serves one month's day cells to a grid. Each bound day TextView carries its position as a tag. A
 * click flips that CalendarDate's selected flag and reports the day, with the month position given
 * at construction, to the IDaySelectListener, which decides what else changes and which grids
 * redraw. Padding and out-of-range days are bound as disabled views.
 */
package cn.galvoro.zua.widget.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.BaseListAdapter;

import java.util.List;

/**
 * 日历控件-日Adapter
 */
public class DayAdapter extends BaseListAdapter<CalendarDate> {
    private IDaySelectListener mDateSelectListener;
    /**
     * This month's position in the month list, passed back so the listener can find this adapter
     * again.
     */
    private int mPosition;
    private View.OnClickListener mDaySelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof Integer) {
                int position = (int) v.getTag();
                CalendarDate day = getItem(position);
                // The flag is flipped before the listener runs, so the listener sees the new
                // state; this adapter does not redraw itself here.
                day.setSelected(!day.isSelected());
                if (mDateSelectListener != null) {
                    mDateSelectListener.onCalendarDateSelect(day, mPosition);
                }
            }
        }
    };

    public interface IDaySelectListener {
        void onCalendarDateSelect(CalendarDate date, int month);
    }

    public DayAdapter(Context context, List<CalendarDate> items, IDaySelectListener listener, int position) {
        super(context, items);
        this.mDateSelectListener = listener;
        this.mPosition = position;
    }

    /**
     * Clears every selection in this month and redraws its grid.
     */
    public void reset() {
        for (CalendarDate date : getItems()) {
            date.setSelected(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DayHolder holder = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.zua_item_calendar_day, null);
            holder = new DayHolder();
            holder.day = (TextView) convertView.findViewById(R.id.calendar_day);
            holder.root = convertView.findViewById(R.id.root);
            convertView.setTag(holder);
        } else {
            holder = (DayHolder) convertView.getTag();
        }
        CalendarDate day = getItem(position);
        holder.day.setSelected(day.isSelected());
        // Day 0 marks a padding cell before the first weekday and is shown blank.
        if (day.getDay() == 0) {
            holder.day.setText("");
        } else {
            holder.day.setText(String.valueOf(day.getDay()));
        }

        // The tag and listener are set on every bind because recycled views carry the previous
        // position.
        holder.day.setTag(position);
        holder.day.setOnClickListener(mDaySelectListener);
        holder.day.setEnabled(!day.isDisabled());
        return convertView;
    }

    static class DayHolder {
        TextView day;
        View root;
    }
}
