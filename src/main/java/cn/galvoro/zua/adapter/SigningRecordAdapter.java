/*
 * Binds a record row: the user's avatar and name, the mansion banner, name and address, and a
 * status label whose text and color depend on the contract status. Fixed visibility settings
 * choose which of the layout's action buttons appear, and each action view is registered as a
 * child-click target so its taps reach the adapter's child-click listener.
 */
package cn.galvoro.zua.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.LookingRecordBean;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.library.widget.imageloader.ImageOptionsFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SigningRecordAdapter extends BaseAdapter<LookingRecordBean> {

    /**
     * Used in convert to look up string and color resources.
     */
    private Context mContext;

    public SigningRecordAdapter(Context context) {
        super(R.layout.zua_item_counselor_looking_detailed_list, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LookingRecordBean item) {
        // Visibility is set on every bind because rows are recycled. Follow-up records and signed
        // contract show, and the other three actions stay hidden.
        baseViewHolder.setVisible(R.id.launch_signed, false);
        baseViewHolder.setVisible(R.id.make_order, false);
        baseViewHolder.setVisible(R.id.follow_up_records, true);
        baseViewHolder.setVisible(R.id.confirm_looking, false);
        baseViewHolder.setVisible(R.id.signed_contract, true);
        // The owner info button follows the record's isSeeOwner flag.
        baseViewHolder.setVisible(R.id.owner_info, item.isSeeOwner());
        // Five statuses are handled; any other value leaves the status label untouched by this
        // bind.
        switch (item.getContractStauts()) {

            case LookingRecordBean.ContractStatus.STATUS_TO_AUDIT:
                baseViewHolder.setText(R.id.looking_status, mContext.getString(R.string.audit));
                // The pending states, from audit through waiting for a loan, share one color
                // resource.
                baseViewHolder.setTextColor(R.id.looking_status, mContext.getResources().getColor(R.color.col_FF6060));
                break;
            case LookingRecordBean.ContractStatus.STATUS_WAITING_PAYMENT:
                baseViewHolder.setText(R.id.looking_status, mContext.getString(R.string.waiting_payment));
                baseViewHolder.setTextColor(R.id.looking_status, mContext.getResources().getColor(R.color.col_FF6060));
                break;
            case LookingRecordBean.ContractStatus.STATUS_WAITING_LOAN:
                baseViewHolder.setText(R.id.looking_status, mContext.getString(R.string.waiting_loan));
                baseViewHolder.setTextColor(R.id.looking_status, mContext.getResources().getColor(R.color.col_FF6060));


                break;
            case LookingRecordBean.ContractStatus.STATUS_LENDING_COMPLETE:
                baseViewHolder.setText(R.id.looking_status, mContext.getString(R.string.lending_complete));
                // A completed loan uses a different color resource from the pending states.
                baseViewHolder.setTextColor(R.id.looking_status, mContext.getResources().getColor(R.color.col_3399FF));

                break;
            case LookingRecordBean.ContractStatus.STATUS_AUDIT_NO_THROUGH:
                baseViewHolder.setText(R.id.looking_status, mContext.getString(R.string.audit_no_through));
                // A failed audit gets a third color resource.
                baseViewHolder.setTextColor(R.id.looking_status, mContext.getResources().getColor(R.color.col_555555));
                break;
        }

        ImageView ownerAvatar = (ImageView) baseViewHolder.getView(R.id.avatar);
        // The counselor avatar resource is passed for both arguments of the round image options.
        ImageLoader.getInstance().displayImage(ownerAvatar, item.getUserAvatar(), ImageOptionsFactory.getRoundImageOptions(R.mipmap.ic_counselor_avatar, R.mipmap.ic_counselor_avatar));

        baseViewHolder.setText(R.id.name, item.getUserName());
        ImageView houseImage = (ImageView) baseViewHolder.getView(R.id.house_image);
        ImageLoader.getInstance().displayImage(houseImage, item.getMansionBanner());

        baseViewHolder.setText(R.id.house_name, item.getMansionName());
        baseViewHolder.setText(R.id.house_address, item.getMansionAddress());

        // Six views become child-click targets, including the house area and owner info.
        baseViewHolder.setOnClickListener(R.id.follow_up_records, new BaseQuickAdapter.OnItemChildClickListener());
        baseViewHolder.setOnClickListener(R.id.signed_contract, new BaseQuickAdapter.OnItemChildClickListener());
        baseViewHolder.setOnClickListener(R.id.contact, new BaseQuickAdapter.OnItemChildClickListener());
        baseViewHolder.setOnClickListener(R.id.exchange, new BaseQuickAdapter.OnItemChildClickListener());
        baseViewHolder.setOnClickListener(R.id.house_layout, new BaseQuickAdapter.OnItemChildClickListener());
        baseViewHolder.setOnClickListener(R.id.owner_info, new BaseQuickAdapter.OnItemChildClickListener());

        // The contact view is made visible on every row.
        baseViewHolder.setVisible(R.id.contact, true);
    }
}
