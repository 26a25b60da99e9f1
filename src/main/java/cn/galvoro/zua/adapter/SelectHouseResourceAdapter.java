/*
 * Holds one flat list of mixed rows, where each mansion header is followed by its apartment rows
 * while it is expanded. insert and insertByMansionId mark a header as shown and add apartments
 * right after it, while notifyDataChangeSelect collapses a mansion by dropping its apartment rows.
 * Apartment check state is flipped by position in notifyApartmentSelect or cleared by apartment id
 * in notifyApartmentUnSelect, and each redraws one row. Single mode hides the check icons.
 */
package cn.galvoro.zua.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.MultiMansionBean;
import cn.galvoro.zua.utils.SpannableStringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectHouseResourceAdapter extends BaseMultiItemAdapter<MultiMansionBean> {

    /**
     * False, meaning multi-select, until setSingle is called. It is read on each apartment bind,
     * so a change applies to rows bound after it.
     */
    private boolean mSingle;

    // item type 1: mansion header, item type 2: apartment
    public SelectHouseResourceAdapter() {
        // Starts with no data; each item type below gets its own layout.
        super(null);
        addItemType(MultiMansionBean.ITEM_MANSION, R.layout.zua_item_house_scheme_select);
        addItemType(MultiMansionBean.ITEM_APARTMENT, R.layout.zua_item_house_unit_select);
    }

    public void setSingle(boolean single) {
        this.mSingle = single;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MultiMansionBean multiItem) {
        // Item types other than the two registered here are left unbound.
        switch (multiItem.getItemType()) {
            case MultiMansionBean.ITEM_MANSION:
                displayMansion(baseViewHolder, multiItem);
                break;
            case MultiMansionBean.ITEM_APARTMENT:
                displayApartment(baseViewHolder, multiItem);
                break;
        }
    }

    private void displayMansion(BaseViewHolder baseViewHolder, MultiMansionBean multiItem) {
        baseViewHolder.setText(R.id.mansion_name, multiItem.getMansionName());
        baseViewHolder.setText(R.id.mansion_region, multiItem.getMansionRegion());
        baseViewHolder.setText(R.id.apartment_count, String.format("%d套", multiItem.getApartmentCount()));
        // The header's expand icon becomes a child-click target, and its arrow image follows the
        // show flag.
        baseViewHolder.setOnClickListener(R.id.mansion_expand, new BaseQuickAdapter.OnItemChildClickListener());
        if (multiItem.isShow()) {
            baseViewHolder.setImageResource(R.id.mansion_expand, R.mipmap.ic_expand_down);
        } else {
            baseViewHolder.setImageResource(R.id.mansion_expand, R.mipmap.ic_arrow_up);
        }
    }

    private void displayApartment(BaseViewHolder baseViewHolder, MultiMansionBean multiItem) {
        TextView area = (TextView) baseViewHolder.getView(R.id.house_unit);
        SpannableStringUtil.setBlueSquareUnit(area, multiItem.getTotalArea());
        if (TextUtils.isEmpty(multiItem.getRenovation())) {
            baseViewHolder.setVisible(R.id.house_type, false);
        } else {
            baseViewHolder.setText(R.id.house_type, multiItem.getRenovation());
            baseViewHolder.setVisible(R.id.house_type, true);
        }
        baseViewHolder.setText(R.id.house_unit_name, multiItem.getApartmentName());
        TextView monthlyRent = (TextView) baseViewHolder.getView(R.id.monthly_rent);
        SpannableStringUtil.setRedUnitPriceSquareMonthlyAbove(monthlyRent, multiItem.getUnitPrice());
        // Visibility is set in both branches so a recycled icon always matches the current mode.
        if (mSingle) {
            baseViewHolder.setVisible(R.id.house_select, false);
        } else {
            // Registers the check icon as a child-click target; the toggle itself happens when a
            // caller invokes notifyApartmentSelect.
            baseViewHolder.setOnClickListener(R.id.house_select, new BaseQuickAdapter.OnItemChildClickListener());
            baseViewHolder.setVisible(R.id.house_select, true);
            if (multiItem.isSelect()) {
                baseViewHolder.setImageResource(R.id.house_select, R.mipmap.ic_check_normal);
            } else {
                baseViewHolder.setImageResource(R.id.house_select, R.mipmap.ic_check_disable);
            }
        }
    }

    /**
     * position must be a header's index. Items go in from position + 1, so with a header at 2 and
     * three apartments they fill 3 to 5 and later rows shift down.
     */
    public void insert(int position, List<MultiMansionBean> items) {
        getItem(position).setShow(true);
        getItems().addAll(position + 1, items);
        notifyDataSetChanged();
    }

    public void notifyDataChangeSelect(MultiMansionBean multiItem) {
        // Builds a new list rather than removing rows while iterating. It keeps every row of other
        // mansions plus this mansion's header, which is marked as not shown.
        List<MultiMansionBean> noApartments = new ArrayList<>();
        for (MultiMansionBean itemBean : getItems()) {
            if (itemBean.getMansionId() == multiItem.getMansionId()) {
                if (itemBean.getItemType() == MultiMansionBean.ITEM_MANSION) {
                    noApartments.add(itemBean);
                    itemBean.setShow(false);
                }
            } else {
                noApartments.add(itemBean);
            }
        }
        // setItems replaces the whole list with the collapsed one.
        setItems(noApartments);
    }

    public void insertByMansionId(int mansionId, List<MultiMansionBean> items) {
        // -1 means no row matched, and then nothing is inserted.
        int pos = -1;
        for (int i = 0; i < getItems().size(); i++) {
            // The first row with this mansion id wins; because headers come before their
            // apartments, that is the header.
            if (mansionId == getItem(i).getMansionId()) {
                pos = i;
                break;
            }
        }
        if (pos != -1) {
            insert(pos, items);
        }
    }

    public void notifyApartmentSelect(int position) {
        MultiMansionBean mansionBean = getItem(position);
        // Null items and header rows return with no change, so only apartment rows toggle.
        if (mansionBean == null) {
            return;
        }
        if (mansionBean.getItemType() == MultiMansionBean.ITEM_MANSION) {
            return;
        }
        mansionBean.setSelect(!getItem(position).isSelect());
        notifyItemChanged(position);
    }

    /**
     * id is an apartment id, not a position. Only the first matching apartment row is cleared, and
     * only that row is redrawn.
     */
    public void notifyApartmentUnSelect(int id) {
        int pos = -1;
        for (int i = 0; i < getItems().size(); i++) {
            if (getItem(i).getItemType() == MultiMansionBean.ITEM_APARTMENT) {
                if (getItem(i).getId() == id) {
                    pos = i;
                    getItem(i).setSelect(false);
                    break;
                }
            }
        }
        if (pos != -1) {
            notifyItemChanged(pos);
        }
    }

    /**
     * Returns the count stored on the header, not the number of apartment rows now in the list, or
     * -1 when no header has this mansion id.
     */
    public int getApartmentCount(int mansionId) {
        for (MultiMansionBean mansionBean : getItems()) {
            if (mansionBean.getItemType() == MultiMansionBean.ITEM_MANSION && mansionBean.getMansionId() == mansionId) {
                return mansionBean.getApartmentCount();
            }
        }
        return -1;
    }

}
