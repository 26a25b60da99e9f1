/*
 * Binds one viewing record per row for the layout it inflates. Two independent choices set the
 * row's views. The looking status decides which action buttons show and sets the status text and
 * color. The detail status decides among three ways of filling the house, name and image fields.
 * Because several views are set in more than one place, the order of steps matters: the later
 * steps at the end override what the branches set. Each action view is then registered as a
 * clickable child of the row.
 */
package cn.galvoro.zua.adapter;

import android.content.Context;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.LookingRecordBean;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.library.widget.imageloader.ImageOptionsFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LookingRecord2Adapter extends BaseAdapter<LookingRecordBean> {

    /**
     * Kept for string, color and resource lookups during binding.
     */
    private Context mContext;

    public LookingRecord2Adapter(Context context) {
        super(R.layout.zua_item_counselor_looking_detailed_list, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LookingRecordBean item) {
        // No default branch, so a status outside these cases leaves the buttons, status text and
        // color as the recycled row last had them.
        switch (item.getStatus()) {
            // Statuses that have not reached the viewing yet offer ordering, follow-up and
            // confirmation, show the hint, and use the red status color.
            case LookingRecordBean.LookingStatus.STATUS_ON_SUBSCRIBE:
            case LookingRecordBean.LookingStatus.STATUS_SUBSCRIBE_SUCCESS:
            case LookingRecordBean.LookingStatus.STATUS_UNLOOKINGS:
                helper.setVisible(R.id.launch_signed, false);
                helper.setVisible(R.id.make_order, true);
                helper.setVisible(R.id.follow_up_records, true);
                helper.setVisible(R.id.confirm_looking, true);
                helper.setVisible(R.id.signed_contract, false);
                helper.setText(R.id.looking_status, mContext.getString(R.string.wait_looking));
                helper.setVisible(R.id.txt_hint, true);
                helper.setText(R.id.txt_hint, mContext.getString(R.string.hint));
                helper.setTextColor(R.id.looking_status, mContext.getResources().getColor(R.color.col_FF6060));
                break;
            // Viewed or completed records hide ordering and confirmation and use the blue status
            // color.
            case LookingRecordBean.LookingStatus.STATUS_COMMENT:
            case LookingRecordBean.LookingStatus.STATUS_COMPLETE:
                // Signing is offered after viewing unless the contract is already waiting for
                // payment.
                if (item.getContractStauts() == LookingRecordBean.ContractStatus.STATUS_WAITING_PAYMENT) {
                    helper.setVisible(R.id.launch_signed, false);
                } else {
                    helper.setVisible(R.id.launch_signed, true);
                }
                helper.setVisible(R.id.make_order, false);
                helper.setVisible(R.id.follow_up_records, true);
                helper.setVisible(R.id.confirm_looking, false);
                helper.setVisible(R.id.signed_contract, false);
                helper.setText(R.id.looking_status, mContext.getString(R.string.already_looking));
                helper.setVisible(R.id.txt_hint, false);
                helper.setTextColor(R.id.looking_status, mContext.getResources().getColor(R.color.col_3399FF));
                break;
            // Cancelled records keep only the follow-up action and use the grey status color.
            case LookingRecordBean.LookingStatus.STATUS_CANCEL:
                helper.setVisible(R.id.launch_signed, false);
                helper.setVisible(R.id.make_order, false);
                helper.setVisible(R.id.follow_up_records, true);
                helper.setVisible(R.id.confirm_looking, false);
                helper.setVisible(R.id.signed_contract, false);
                helper.setText(R.id.looking_status, mContext.getString(R.string.already_cancel));
                helper.setVisible(R.id.txt_hint, false);
                helper.setTextColor(R.id.looking_status, mContext.getResources().getColor(R.color.col_555555));
                break;
        }
        // Detail status 2: house name and address are blanked, the address is hidden and a
        // placeholder image replaces the banner, while the user name and both contact buttons
        // still show.
        if (item.getDetailStatus() == 2) {
            helper.setText(R.id.house_name, "");
            helper.setText(R.id.name, item.getUserName());
            helper.setText(R.id.house_address, "");
            helper.setVisible(R.id.exchange, true);
            helper.setVisible(R.id.contact, true);
            helper.setVisible(R.id.house_address, false);
            helper.setImageResource(R.id.house_image, R.mipmap.house_place);
        } else if (item.getDetailStatus() == 1) {
            helper.setText(R.id.name, mContext.getString(R.string.on_allot_consultant));
            helper.setText(R.id.house_name, item.getMansionName());
            helper.setText(R.id.house_address, item.getMansionAddress());
            helper.setVisible(R.id.exchange, false);
            helper.setVisible(R.id.contact, false);
            helper.setVisible(R.id.house_address, true);
            ImageLoader.getInstance().displayImage(helper.getView(R.id.house_image), item.getMansionBanner());
        } else {
            helper.setText(R.id.house_name, item.getMansionName());
            helper.setText(R.id.house_address, item.getMansionAddress());
            helper.setText(R.id.name, item.getUserName());
            helper.setVisible(R.id.exchange, true);
            helper.setVisible(R.id.contact, true);
            helper.setVisible(R.id.house_address, true);
            ImageLoader.getInstance().displayImage(helper.getView(R.id.house_image), item.getMansionBanner());
        }
        // Makes the house block a clickable child of the row, alongside the action buttons
        // registered below.
        helper.setOnClickListener(R.id.house_layout, new BaseQuickAdapter.OnItemChildClickListener());


        // The owner info entry follows the record's isSeeOwner flag on every bind, so recycled
        // rows never keep a stale state.
        boolean visible = item.isSeeOwner();
        helper.setVisible(R.id.owner_info, visible);

        // The avatar is loaded with round image options, and the same counselor avatar drawable is
        // passed for both resources.
        ImageLoader.getInstance().displayImage(helper.getView(R.id.avatar), item.getUserAvatar()
                , ImageOptionsFactory.getRoundImageOptions(R.mipmap.ic_counselor_avatar, R.mipmap.ic_counselor_avatar));
        // These run after the detail-status branch, but only for detail statuses other than 1 and
        // 2, so the pending-consultant name and the blanked house fields are kept.
        if (item.getDetailStatus() != 1 && item.getDetailStatus() != 2) {
            helper.setText(R.id.name, item.getUserName());
            helper.setText(R.id.house_name, item.getMansionName());
            helper.setText(R.id.house_address, item.getMansionAddress());
        }

        // The action buttons are registered on every bind whether or not they are visible at the
        // moment.
        helper.setOnClickListener(R.id.launch_signed, new BaseQuickAdapter.OnItemChildClickListener());
        helper.setOnClickListener(R.id.follow_up_records, new BaseQuickAdapter.OnItemChildClickListener());

        helper.setOnClickListener(R.id.confirm_looking, new BaseQuickAdapter.OnItemChildClickListener());
        helper.setOnClickListener(R.id.make_order, new BaseQuickAdapter.OnItemChildClickListener());
        helper.setOnClickListener(R.id.contact, new BaseQuickAdapter.OnItemChildClickListener());
        helper.setOnClickListener(R.id.exchange, new BaseQuickAdapter.OnItemChildClickListener());
        helper.setOnClickListener(R.id.owner_info, new BaseQuickAdapter.OnItemChildClickListener());

        // Runs last, so the contact button is visible for every record except one still awaiting
        // a consultant.
        helper.setVisible(R.id.contact, item.getDetailStatus() != 1);
    }
}
