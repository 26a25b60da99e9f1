/*
 * Shows one expandable row per mansion with its marketing and finished counts. When a bean's show
 * flag is set, the row builds a nested apartment list. Tapping an apartment opens
 * MarketingDetailActivity with that apartment's id, status and unit number. notifyDataSelect flips
 * the flag for one position and rebinds only that row, and the expand button is registered as a
 * clickable child so callers can trigger it.
 */
package cn.galvoro.zua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.MarketingDetailActivity;
import cn.galvoro.zua.bean.MarketBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 市场咨询适配器
 */

public class MarketMansionAdapter extends BaseAdapter<MarketBean> {

    /**
     * Used for formatted count strings, for the nested adapter and for starting the detail screen.
     */
    private Context mContext;

    public MarketMansionAdapter(Context context) {
        super(R.layout.zua_item_marketing_mansion, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketBean item) {
        helper.setText(R.id.market_name, item.getMansionName());
        helper.setText(R.id.market_count, mContext.getString(R.string.marketing_format, item.getExtensionCount()));
        helper.setText(R.id.finish_count, mContext.getString(R.string.marketing_finish_format, item.getFinishCount()));

        // The expanded state lives on the bean, so it survives row recycling.
        if (item.isShow()) {
            helper.setVisible(R.id.apartment_list, true);
            helper.setImageResource(R.id.market_expand, R.mipmap.ic_expand_down);

            // A new nested adapter is built on every bind of an expanded row and filled from the
            // bean's apartments.
            final MarketApartmentAdapter adapter = new MarketApartmentAdapter(mContext);
            adapter.setItems(item.getAllApartments());
            helper.setAdapter(R.id.apartment_list, adapter);
            helper.setOnItemClickListener(R.id.apartment_list, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The apartment is looked up by the click id cast to int, and its id, status
                    // and unit number are read from it.
                    MarketingDetailActivity.startActivity(mContext, adapter.getItem((int) id).getId()
                            , adapter.getItem((int) id).getStatus(), adapter.getItem((int) id).getUnitNumber());
                }
            });
        } else {
            helper.setVisible(R.id.apartment_list, false);
            // When collapsed, the nested list is hidden and the other arrow icon is shown.
            helper.setImageResource(R.id.market_expand, R.mipmap.ic_arrow_up);
        }
        helper.setOnClickListener(R.id.market_expand, new BaseQuickAdapter.OnItemChildClickListener());
    }

    /**
     * Flips the show flag and rebinds only that position, so the row switches between expanded and
     * collapsed.
     */
    public void notifyDataSelect(int position) {
        getItem(position).setShow(!getItem(position).isShow());
        notifyItemChanged(position);
    }

}
