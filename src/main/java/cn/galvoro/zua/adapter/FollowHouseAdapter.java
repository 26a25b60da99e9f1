/*
 * Lists followed apartments. The mansion name is shown only on rows whose bean is flagged as top.
 * Each row also shows renovation, a banner image, the area and the unit price, and its house
 * layout reports item-child clicks. Paging depends on a flag set from outside through setHasNext,
 * which hasMore returns instead of inspecting the list.
 */
package cn.galvoro.zua.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.ApartmentsBean;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.mvp.followup.FollowUpPresenter;
import cn.galvoro.zua.utils.LogUtils;
import cn.galvoro.zua.utils.SpannableStringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FollowHouseAdapter extends BaseAdapter<ApartmentsBean> {
    private static final String TAG = LogUtils.makeLogTag(FollowUpPresenter.class);
    /**
     * Holds whether another page exists. It stays false until setHasNext is called.
     */
    private boolean mHasNext;

    public FollowHouseAdapter() {
        super(R.layout.zua_item_follow_house, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ApartmentsBean apartmentsBean) {
        // Both branches set the visibility, because a recycled holder may still show a mansion
        // name from an earlier top row.
        if (apartmentsBean.isTop()) {
            baseViewHolder.setVisible(R.id.mansion_name, true);
            baseViewHolder.setText(R.id.mansion_name, apartmentsBean.getMansionName());
        } else {
            baseViewHolder.setVisible(R.id.mansion_name, false);
        }
        baseViewHolder.setText(R.id.house_type, apartmentsBean.getRenovation());
        ImageLoader.getInstance().displayImage((ImageView) baseViewHolder.getView(R.id.house_banner), apartmentsBean.getBanner());
        SpannableStringUtil.setBlueSquareUnit((TextView) baseViewHolder.getView(R.id.house_area), apartmentsBean.getTotalArea());
        SpannableStringUtil.setRedUnitPriceSquareMonthlyAbove((TextView) baseViewHolder.getView(R.id.house_unit_price), apartmentsBean.getUnitPrice());
        baseViewHolder.setOnClickListener(R.id.house_layout, new BaseQuickAdapter.OnItemChildClickListener());
    }

    /**
     * Should be called with each page result, before the base adapter next asks hasMore.
     */
    public void setHasNext(boolean hasNext) {
        this.mHasNext = hasNext;
    }

    /**
     * The list argument is ignored, so the answer depends only on the last setHasNext call.
     */
    @Override
    protected boolean hasMore(List<ApartmentsBean> list) {
        return this.mHasNext;
    }
}
