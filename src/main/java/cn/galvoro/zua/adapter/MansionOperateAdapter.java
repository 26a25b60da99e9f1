/*
 * Shows a mixed list of two row kinds, mansions and their apartments, each with its own layout.
 * The item type of each bean picks the bind method. Apartment rows expose a delete button.
 * notifyDataDelete removes an apartment row, and it also drops the last remaining row that shares
 * its mansion id. Then the whole list is refreshed.
 */
package cn.galvoro.zua.adapter;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.MultiMansionBean;
import cn.galvoro.zua.utils.SpannableStringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MansionOperateAdapter extends BaseMultiItemAdapter<MultiMansionBean> {

    /**
     * Each item type must be registered with its layout before data arrives, or the multi-item
     * base cannot inflate that row kind.
     */
    public MansionOperateAdapter() {
        super(null);
        addItemType(MultiMansionBean.ITEM_MANSION, R.layout.zua_item_mansion_operate);
        addItemType(MultiMansionBean.ITEM_APARTMENT, R.layout.zua_item_apartment_operate);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiMansionBean item) {
        // Types other than the two registered ones are not bound here.
        switch (item.getItemType()) {
            case MultiMansionBean.ITEM_MANSION:
                displayMansion(helper, item);
                break;
            case MultiMansionBean.ITEM_APARTMENT:
                displayApartment(helper, item);
                break;
        }
    }

    private void displayMansion(BaseViewHolder helper, MultiMansionBean item) {
        helper.setText(R.id.mansion_name, item.getMansionName());
    }

    /**
     * Apartment rows show price and area through SpannableStringUtil formatting and register the
     * delete button as a clickable child.
     */
    private void displayApartment(BaseViewHolder helper, MultiMansionBean item) {
        helper.setText(R.id.apartment_name, item.getApartmentName());
        SpannableStringUtil.setRedUnitPriceSquareMonthlyAbove(helper.getView(R.id.apartment_rent), item.getUnitPrice());
        helper.setText(R.id.apartment_type, item.getRenovation());
        SpannableStringUtil.setBlueSquareUnit(helper.getView(R.id.apartment_area), item.getTotalArea());
        helper.setOnClickListener(R.id.apartment_delete, new BaseQuickAdapter.OnItemChildClickListener());
    }

    /**
     * 删除公寓。如果是唯一一间公寓，对应的小区也要删除
     *
     * @param item 公寓
     */
    public void notifyDataDelete(MultiMansionBean item) {
        // Removes the row by equality; if it is not in the list, nothing is removed at this step.
        getItems().remove(item);

        // Collects the rows still sharing the removed row's mansion id, e.g. rows M, A, B with one
        // id: removing A leaves M and B (count 2, kept); removing B later leaves only M, which is
        // then removed.
        List<MultiMansionBean> list = new ArrayList<>();
        for (MultiMansionBean bean : getItems()) {
            if (bean.getMansionId() == item.getMansionId()) {
                list.add(bean);
            }
        }

        if (list.size() == 1) {
            getItems().remove(list.get(0));
        }

        // A full refresh is used because one call can remove one or two rows.
        notifyDataSetChanged();
    }
}
