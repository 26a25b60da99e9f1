/*
 * List adapter for a single-choice filter menu, where each row is a clickable text whose selected
 * state mirrors its FilterBean. setItems can preselect the first entry when none is marked. A
 * shared click listener reads the row index from the clicked view's tag, makes that item the only
 * selected one through notifyFilterSelect, then passes the bean to the registered listener.
 * getSelectFilters reads the current choice back.
 */
package cn.galvoro.zua.adapter.filter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.BaseListAdapter;
import cn.galvoro.zua.bean.FilterBean;
import cn.galvoro.zua.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterWrapperAdapter extends BaseListAdapter<FilterBean> {
    private static final String TAG = LogUtils.makeLogTag(FilterWrapperAdapter.class);
    // 默认选中第一项
    private boolean mDefaultSelect;
    /**
     * Optional; when null, clicks still change the selection.
     */
    private IFilterItemClickListener mFilterItemClickListener;

    public FilterWrapperAdapter(Context context) {
        // Defaults to preselecting the first item.
        this(context, true);
    }

    public FilterWrapperAdapter(Context context, boolean defaultSelect) {
        super(context);
        mDefaultSelect = defaultSelect;
    }

    public void setFilterItemClickListener(IFilterItemClickListener filterItemClickListener) {
        mFilterItemClickListener = filterItemClickListener;
    }

    @Override
    public void setItems(List<FilterBean> list) {
        int index;
        // A null list is replaced by an empty one, so super.setItems never receives null.
        if(list == null) {
            list = new ArrayList<>();
        }

        if(list.size() > 0) {
            // 如果没有设置选中取第一条数据
            index = -1;
            for(int i = 0; i < list.size(); i++) {
                if(list.get(i).isSelect()) {
                    index = i;
                    break;
                }
            }
            // Changes the caller's beans: with defaultSelect true and nothing selected, item 0
            // becomes selected, e.g. [A, B, C] all false ends with only A selected. An existing
            // selection is left as it is, even if several items are marked.
            if(index == -1 && mDefaultSelect) {
                list.get(0).setSelect(true);
            }
        }
        super.setItems(list);
    }

    public FilterBean getSelectFilters() {
        // Returns the first selected item, or null when none is selected.
        for(int i=0; i<getItems().size(); i++) {
            if(getItem(i).isSelect()) {
                return getItem(i);
            }
        }
        return null;
    }

    public void notifyFilterSelect(int position) {
        // Enforces single selection by leaving only position true. An out-of-range position clears
        // every item, e.g. position 5 with three items leaves none selected.
        for(int i = 0; i < getItems().size(); i++) {
            if(i == position) {
                getItem(position).setSelect(true);
            } else {
                getItem(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterHolder holder;
        if(convertView == null) {
            // The row layout comes from getConvertView so subclasses can swap it; that layout must
            // contain a TextView with id filter.
            convertView = mLayoutInflater.inflate(getConvertView(), null);
            holder = new FilterHolder();
            holder.filter = convertView.findViewById(R.id.filter);
            convertView.setTag(holder);
        } else {
            holder = (FilterHolder) convertView.getTag();
        }
        FilterBean bean = getItem(position);
        holder.filter.setText(bean.getName());
        // The row index is stored on the convertView so the shared click listener can find its item;
        // reused views get the current index here.
        holder.filter.setTag(position);
        // One listener instance serves every row and tells the rows apart only by the tag set just
        // above.
        holder.filter.setOnClickListener(mFilterClickListener);
        // Copies the bean's flag onto the view so selector resources can show the chosen row.
        holder.filter.setSelected(bean.isSelect());
        return convertView;
    }

    /**
     * Override to supply a different row layout.
     */
    protected int getConvertView() {
        return R.layout.zua_item_filter_txt;
    }

    private View.OnClickListener mFilterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks on views without an Integer tag are ignored.
            if(v.getTag() instanceof Integer) {
                int index = (Integer)v.getTag();
                FilterBean bean = getItem(index);
                if(bean == null) {
                    return;
                }
                // Clicking the row that is already selected keeps it selected, unlike
                // SurroundTagAdapter's toggle, and the listener still fires.
                notifyFilterSelect(index);
                if(mFilterItemClickListener != null) {
                    mFilterItemClickListener.onItemClick(bean);
                }
            }
        }
    };

    /**
     * Caches the row's TextView so findViewById runs once per inflated row.
     */
    static class FilterHolder {
        TextView filter;
    }

    public interface IFilterItemClickListener {
        void onItemClick(FilterBean bean);
    }
}
