/*
 * Gives the parent wrapper adapter the left-filter row layout; everything else is inherited.
 */
package cn.galvoro.zua.widget.filter;

import android.content.Context;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.filter.FilterWrapperAdapter;

public class FilterLeftWrapperAdapter extends FilterWrapperAdapter {

    public FilterLeftWrapperAdapter(Context context) {
        super(context);
    }

    public FilterLeftWrapperAdapter(Context context, boolean needLazzy) {
        super(context, needLazzy);
    }

    @Override
    protected int getConvertView() {
        return R.layout.zua_item_left_filter;
    }
}
