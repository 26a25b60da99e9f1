/*
 * Binds viewing and signing record rows. The type fixed at construction decides whether the status
 * label shows the viewing status or the contract status, mapping each code to a string and a
 * color. The rest of the row (consultant, tenant, building name and address, and three images) is
 * filled the same way for both types.
 */
package cn.galvoro.zua.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.BuildingRecordBean;
import cn.galvoro.zua.fragments.BuildingRecordFragment;
import cn.galvoro.zua.library.widget.imageloader.ImageLoader;
import cn.galvoro.zua.library.widget.imageloader.ImageOptionsFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 *
 * 带看记录
 */

public class BuildingRecordAdapter extends BaseAdapter<BuildingRecordBean> {
    /**
     * Fixed at construction; selects which status field convert reads.
     */
    private Context mContext;
    private int mType;

    public BuildingRecordAdapter(Context context, int type) {
        super(R.layout.zua_item_building_looking_detailed_list, null);
        mContext = context;
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, BuildingRecordBean item) {
        // TYPE_LOOKING shows the viewing status and TYPE_SIGNING the contract review status; any
        // other type leaves the status label untouched.
        if (mType == BuildingRecordFragment.TYPE_LOOKING) {
            // 带看状态
            switch (item.getApplyStauts()) {
                // Codes 0 to 2 show as waiting in red, 3 and 4 as viewed in blue, and 10 as
                // cancelled in grey. Any other code skips setText, so the label keeps what the
                // reused view showed before.
                case 0:
                case 1:
                case 2:
                    helper.setText(R.id.looking_status, mContext.getString(R.string.wait_looking));
                    helper.setTextColor(R.id.looking_status, mContext.getResources().getColor(R.color.col_FF6060));
                    break;
                case 3:
                case 4:
                    helper.setText(R.id.looking_status, mContext.getString(R.string.already_looking));
                    helper.setTextColor(R.id.looking_status, mContext.getResources().getColor(R.color.col_3399FF));
                    break;
                case 10:
                    helper.setText(R.id.looking_status, mContext.getString(R.string.already_cancel));
                    helper.setTextColor(R.id.looking_status, mContext.getResources().getColor(R.color.col_555555));
                    break;
            }
        } else if (mType == BuildingRecordFragment.TYPE_SIGNING) {
            // 签约审核状态
            switch (item.getContractStauts()) {
                // Code 1 is under review, 2 to 4 have passed and 5 was rejected, using the same
                // three colors as the viewing branch.
                case 1:
                    helper.setText(R.id.looking_status, mContext.getString(R.string.audit));
                    helper.setTextColor(R.id.looking_status, mContext.getResources().getColor(R.color.col_FF6060));
                    break;
                case 2:
                case 3:
                case 4:
                    helper.setText(R.id.looking_status, mContext.getString(R.string.audit_through));
                    helper.setTextColor(R.id.looking_status, mContext.getResources().getColor(R.color.col_3399FF));
                    break;
                case 5:
                    helper.setText(R.id.looking_status, mContext.getString(R.string.audit_no_through));
                    helper.setTextColor(R.id.looking_status, mContext.getResources().getColor(R.color.col_555555));
                    break;
            }
        }

        helper.setText(R.id.counselor_name, item.getConsultantName())
                .setText(R.id.level, item.getConsultantTitle())
                .setText(R.id.tenant_name, item.getNickname());

        // Both avatars use round options built from default_avatar. The banner call passes no
        // options.
        ImageLoader.getInstance().displayImage((ImageView) helper.getView(R.id.counselor_avatar), item.getConsultantAvatar(), ImageOptionsFactory.getRoundImageOptions(R.mipmap.default_avatar, R.mipmap.default_avatar));
        ImageLoader.getInstance().displayImage((ImageView) helper.getView(R.id.tenant_avatar), item.getUserAvatar(), ImageOptionsFactory.getRoundImageOptions(R.mipmap.default_avatar, R.mipmap.default_avatar));
        ImageLoader.getInstance().displayImage((ImageView) helper.getView(R.id.house_image), item.getMansionBanner());

        helper.setText(R.id.house_name, item.getMansionName())
                .setText(R.id.house_address, item.getMansionAddress());

        // Registers house_layout as a child-click view, so a click reaches the
        // OnItemChildClickListener set through BaseAdapter with this row's position.
        helper.setOnClickListener(R.id.house_layout, new BaseQuickAdapter.OnItemChildClickListener());
    }
}
