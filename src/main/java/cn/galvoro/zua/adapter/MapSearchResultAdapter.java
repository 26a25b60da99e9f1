/*
 * Lists map search results by region name and also holds a caller-set hash string that binding
 * itself never reads.
 */
package cn.galvoro.zua.adapter;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.MapRegion;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 地图搜索结果
 */

public class MapSearchResultAdapter extends BaseAdapter<MapRegion> {

    /**
     * Starts as an empty string, so getHash returns a non-null value until setHash is given null.
     */
    private String mHash = "";

    public MapSearchResultAdapter() {
        super(R.layout.zua_item_search_result, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapRegion item) {
        helper.setText(R.id.item_region_name, item.getName());
    }

    public void setHash(String hash) {
        this.mHash = hash;
    }

    public String getHash() {
        return mHash;
    }

}
