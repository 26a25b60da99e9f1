/*
 * Binds one viewing record per row for the tenant-side layout. The detail status is handled first.
 * It chooses between a pending-housing name, a pending-consultant name, or the full house and user
 * details, and it sets which contact buttons show. The looking status then sets the status text
 * and color and decides between the comment button and the cancel button. Avatar and banner images
 * are loaded on every bind before either branch runs. Each interactive view is then registered as
 * a clickable child of the row.
 */
package cn.galvoro.zua.adapter;

import android.content.Context;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.LookingRecordBean;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.library.widget.imageloader.ImageOptionsFactory;
import cn.galvoro.zua.utils.SpannableStringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 看房记录
 */

public class LookingRecordAdapter extends BaseAdapter<LookingRecordBean> {

    /**
     * Used to resolve status strings and colors during binding.
     */
    private Context mContext;

    public LookingRecordAdapter(Context context) {
        super(R.layout.zua_item_tenant_looking_detailed_list, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LookingRecordBean item) {
        // Both images load before the branches, so the banner is requested even when detail status
        // 2 shows no house name.
        ImageLoader.getInstance().displayImage(helper.getView(R.id.avatar), item.getUserAvatar(),
                ImageOptionsFactory.getRoundImageOptions(R.mipmap.default_avatar, R.mipmap.default_avatar));
        ImageLoader.getInstance().displayImage(helper.getView(R.id.house_image), item.getMansionBanner());
        // Detail status 2: the house name view is filled by SpannableStringUtil rather than from
        // the record, and the address is blanked and hidden.
        if (item.getDetailStatus() == 2) {
            SpannableStringUtil.allotHousing(helper.getView(R.id.house_name));
            helper.setText(R.id.name, item.getUserName());
            helper.setText(R.id.house_address, "");
            helper.setVisible(R.id.exchange, true);
            helper.setVisible(R.id.contact, true);
            helper.setVisible(R.id.house_address, false);
        } else if (item.getDetailStatus() == 1) {
            SpannableStringUtil.allotConsultant(helper.getView(R.id.name));
            helper.setText(R.id.house_name, item.getMansionName());
            helper.setText(R.id.house_address, item.getMansionAddress());
            helper.setVisible(R.id.exchange, false);
            helper.setVisible(R.id.contact, false);
            helper.setVisible(R.id.house_address, true);
        } else {
            helper.setText(R.id.house_name, item.getMansionName());
            helper.setText(R.id.house_address, item.getMansionAddress());
            helper.setText(R.id.name, item.getUserName());
            helper.setVisible(R.id.exchange, true);
            helper.setVisible(R.id.contact, true);
            helper.setVisible(R.id.house_address, true);
        }

        // No default branch, so an unlisted status keeps whatever text, color and buttons the
        // recycled row last had.
        switch (item.getStatus()) {
            // Before the viewing only cancelling is offered, and the status is shown in red.
            case LookingRecordBean.LookingStatus.STATUS_ON_SUBSCRIBE:
            case LookingRecordBean.LookingStatus.STATUS_SUBSCRIBE_SUCCESS:
            case LookingRecordBean.LookingStatus.STATUS_UNLOOKINGS:
                helper.setText(R.id.looking_status, mContext.getString(R.string.on_subscribe));
                helper.setTextColor(R.id.looking_status, mContext.getResources().getColor(R.color.col_FF6060));
                helper.setVisible(R.id.comment, false);
                helper.setVisible(R.id.cancel, true);
                break;
            // When the record awaits a comment, the comment button replaces cancel.
            case LookingRecordBean.LookingStatus.STATUS_COMMENT:
                helper.setText(R.id.looking_status, mContext.getString(R.string.comment));
                helper.setTextColor(R.id.looking_status, mContext.getResources().getColor(R.color.col_FF6060));
                helper.setVisible(R.id.comment, true);
                helper.setVisible(R.id.cancel, false);
                break;
            // Completed and cancelled records share the step that hides both buttons, and the
            // inner check only picks the text and color.
            case LookingRecordBean.LookingStatus.STATUS_COMPLETE:
            case LookingRecordBean.LookingStatus.STATUS_CANCEL:
                if (item.getStatus() == LookingRecordBean.LookingStatus.STATUS_COMPLETE) {
                    helper.setTextColor(R.id.looking_status, mContext.getResources().getColor(R.color.col_3399FF));
                    helper.setText(R.id.looking_status, mContext.getString(R.string.already_success));
                } else {
                    helper.setTextColor(R.id.looking_status, mContext.getResources().getColor(R.color.col_555555));
                    helper.setText(R.id.looking_status, mContext.getString(R.string.already_cancel));
                }
                helper.setVisible(R.id.comment, false);
                helper.setVisible(R.id.cancel, false);
                break;
        }

        // The listeners are registered on every bind, including for buttons hidden above.
        helper.setOnClickListener(R.id.cancel, new BaseQuickAdapter.OnItemChildClickListener());
        helper.setOnClickListener(R.id.exchange, new BaseQuickAdapter.OnItemChildClickListener());
        helper.setOnClickListener(R.id.comment, new BaseQuickAdapter.OnItemChildClickListener());
        helper.setOnClickListener(R.id.contact, new BaseQuickAdapter.OnItemChildClickListener());
        helper.setOnClickListener(R.id.house_layout, new BaseQuickAdapter.OnItemChildClickListener());
    }

}
