/*
 * Binds each ApartmentDetailBean to a zua_item_dialog_house row. The area text joins the total
 * area, the ㎡ sign and the renovation text. The unit price is parsed to a double by MathUtils and
 * then styled by SpannableStringUtil.
 */
package cn.galvoro.zua.adapter;

import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.ApartmentDetailBean;
import cn.galvoro.zua.utils.MathUtils;
import cn.galvoro.zua.utils.SpannableStringUtil;

import com.chad.library.adapter.base.BaseViewHolder;

public class DialogHouseAdapter extends BaseAdapter<ApartmentDetailBean> {
    public DialogHouseAdapter() {
        super(R.layout.zua_item_dialog_house, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ApartmentDetailBean apartmentDetailBean) {
        // No separator is inserted, so an area of 120 with renovation text R is shown as "120㎡R".
        baseViewHolder.setText(R.id.house_area, apartmentDetailBean.getTotalArea() + "㎡" + apartmentDetailBean.getRenovation());
        SpannableStringUtil.setRedUnitPriceSquareMonthlyAbove((TextView) baseViewHolder.getView(R.id.house_unit), MathUtils.parseDouble(apartmentDetailBean.getUnitPrice()));
    }
}
