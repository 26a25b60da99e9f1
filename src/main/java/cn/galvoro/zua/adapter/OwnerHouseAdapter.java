/*
 * Shows a list of mansions. Each row has a name, a region and an apartment count, and when the
 * row's show flag is set it also has a nested list of that mansion's apartments, bound through a
 * new ApartmentsAdapter. Callers flip the flag through notifyItemSelect, which redraws only that
 * row, so convert builds or hides the nested list. When the adapter is built with select mode on,
 * tapping a nested apartment opens MarketingApplyActivity for it; otherwise those taps do nothing.
 */
package cn.galvoro.zua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.MarketingApplyActivity;
import cn.galvoro.zua.bean.ApartmentsBean;
import cn.galvoro.zua.bean.OwnerMansionBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OwnerHouseAdapter extends BaseAdapter<OwnerMansionBean> {

    /**
     * Kept to build the nested adapter and to start the activity from the click handler.
     */
    private Context mContext;

    /**
     * Fixed at construction; decides whether a tap on a nested apartment starts
     * MarketingApplyActivity.
     */
    private boolean mSelect;

    public OwnerHouseAdapter(Context context, boolean isSelect) {
        super(R.layout.zua_item_mine_house, null);
        this.mContext = context;
        this.mSelect = isSelect;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OwnerMansionBean item) {
        baseViewHolder.setText(R.id.mansion_name, item.getMansionName());
        baseViewHolder.setText(R.id.mansion_region, item.getMansionRegion());
        // The count goes through %d and gets the 套 suffix, so a count of 3 shows as 3套.
        baseViewHolder.setText(R.id.apartment_count, String.format("%d套", item.getApartmentCount()));
        if (item.isShow()) {
            baseViewHolder.setVisible(R.id.house_list, true);
            baseViewHolder.setImageResource(R.id.mansion_expand, R.mipmap.ic_expand_down);

            // A new nested adapter is made on every bind of an expanded row, so the nested list
            // always shows the bound item's current getAllApartments and not a recycled row's
            // data.
            final ApartmentsAdapter adapter = new ApartmentsAdapter(mContext);
            adapter.setItems(item.getAllApartments());
            baseViewHolder.setAdapter(R.id.house_list, adapter);
            baseViewHolder.setOnItemClickListener(R.id.house_list, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mSelect) {
                        // Looks the apartment up in the nested adapter using the click's id value
                        // cast to int.
                        ApartmentsBean apartment = (ApartmentsBean) adapter.getItem((int) id);
                        MarketingApplyActivity.startActivity(mContext, apartment);
                    }
                }
            });
        } else {
            baseViewHolder.setVisible(R.id.house_list, false);
            baseViewHolder.setImageResource(R.id.mansion_expand, R.mipmap.ic_arrow_up);
        }
        // Registers the expand icon as a child-click target, so its taps reach the adapter's
        // child-click listener instead of being handled here.
        baseViewHolder.setOnClickListener(R.id.mansion_expand, new BaseQuickAdapter.OnItemChildClickListener());
    }

    public void notifyItemSelect(int position) {
        // Flips the flag, for example from collapsed to expanded, then notifyItemChanged rebinds
        // only this position so convert shows or hides the nested list.
        getItem(position).setShow(!getItem(position).isShow());
        notifyItemChanged(position);
    }
}
