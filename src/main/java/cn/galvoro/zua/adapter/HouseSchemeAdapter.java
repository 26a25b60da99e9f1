/*
 * Shows scheme mansions. Each row has the mansion name in two views, a remark, a title area that
 * reports item-child clicks and a nested ListView filled by HouseListAdapter. A tap on a nested
 * apartment is turned into that apartment's id and forwarded to the OnHouseClickListener given to
 * setHouseClickListener.
 */
package cn.galvoro.zua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.MansionsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HouseSchemeAdapter extends BaseAdapter<MansionsBean> {
    private Context mContext;
    /**
     * Optional; while it is null, apartment taps are dropped. It is read at click time, so it can
     * be set after rows are bound.
     */
    private OnHouseClickListener mHouseClickListener;

    public HouseSchemeAdapter(Context context) {
        super(R.layout.zua_item_house_scheme, null);
        this.mContext = context;
    }

    public void setHouseClickListener(OnHouseClickListener houseClickListener) {
        mHouseClickListener = houseClickListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final MansionsBean mansionsBean) {
       // The address view and the title view both receive the mansion name.
       baseViewHolder.setText(R.id.house_address, mansionsBean.getMansionName()).setText(R.id.house_title, mansionsBean.getMansionName());
        baseViewHolder.setText(R.id.house_remark, mansionsBean.getRemark());
        baseViewHolder.setOnClickListener(R.id.house_title_layout, new BaseQuickAdapter.OnItemChildClickListener());
        ListView houseList = (ListView) baseViewHolder.getView(R.id.house_list);

        // Declared final so the anonymous click listener can reach it. Each bind replaces both the
        // nested adapter and its listener.
        final HouseListAdapter adapter = new HouseListAdapter(mContext, mansionsBean.getAllApartments());
        houseList.setAdapter(adapter);
        houseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (mHouseClickListener != null) {
                    // The row id is used as the position; this relies on the nested adapter
                    // returning the position as the item id.
                    mHouseClickListener.onHouseItemClick(adapter.getItem((int) id).getId());
                }
            }
        });
    }

    /**
     * Receives the apartment's id from SchemeApartmentsBean.getId, not its position in the list.
     */
    public interface OnHouseClickListener {
        void onHouseItemClick(int id);
    }
}
