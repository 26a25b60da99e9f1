/*
 * Shows stored search records by keyword and logs the full list each time the items are set.
 */
package cn.galvoro.zua.adapter;

import cn.galvoro.zua.R;
import cn.galvoro.zua.library.db.dao.SearchRecord;
import cn.galvoro.zua.utils.LogUtils;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchRecordAdapter extends BaseAdapter<SearchRecord> {
    public SearchRecordAdapter() {
        super(R.layout.zua_item_search_record, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchRecord item) {
        holder.setText(R.id.record, item.getKeyword());
    }

    @Override
    public void setItems(List<SearchRecord> items) {
        // The base setItems runs first. The log line then calls items.toString(), so items must
        // not be null here.
        super.setItems(items);
        LogUtils.e("ZUA", "items:" + items.toString());
    }
}
