/*
 * A profile screen that inflates its own layout, binds its click handlers with ButterKnife, and
 * opens a screen for each entry tapped. Every click then goes on to onCommonClick in the base
 * class, which handles settings and contact service; those two ids have no case here.
 */
package cn.galvoro.zua.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.CounselorDetailsActivity;
import cn.galvoro.zua.activites.CounselorRecordActivity;
import cn.galvoro.zua.activites.IntegralActivity;
import cn.galvoro.zua.activites.LookingRecordActivity;
import cn.galvoro.zua.activites.MyFollowActivity;
import cn.galvoro.zua.activites.MyWalletActivity;
import cn.galvoro.zua.activites.ShowingSchemeActivity;
import cn.galvoro.zua.activites.UploadHouseResourceActivity;

public class MineCounselorFragment extends MineBaseFragment {
    @Override
    protected void initContentView(View contentView) {
        // Binding happens in initContentView, which the base class calls only once for each
        // inflated view.
        ButterKnife.bind(this, contentView);
    }

    @Override
    protected int getContentView() {
        return R.layout.zua_fragment_mine_counselor;
    }

    /**
     * settings and contact_service are listed here so that ButterKnife routes their clicks to this
     * method. They are handled in onCommonClick.
     */
    @OnClick({R.id.tenant_showings_record, R.id.mine_showings_record, R.id.mine_waller, R.id.mine_follow, R.id
            .showings_scheme, R.id.settings, R.id.consultant_homepage, R.id.contact_service, R.id.upload_house_resource,
            R.id.mine_integral})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tenant_showings_record:
                startActivity(CounselorRecordActivity.class);
                break;
            case R.id.mine_showings_record:
                startActivity(LookingRecordActivity.class);
                break;
            case R.id.mine_waller:
                startActivity(MyWalletActivity.class);
                break;
            case R.id.mine_follow:
                startActivity(MyFollowActivity.class);
                break;
            case R.id.showings_scheme:
                startActivity(ShowingSchemeActivity.class);
                break;
            case R.id.consultant_homepage:
                startActivity(CounselorDetailsActivity.class);
                break;
            case R.id.upload_house_resource:
                startActivity(UploadHouseResourceActivity.class);
                break;
            case R.id.mine_integral:
                startActivity(IntegralActivity.class);
                break;
            default:
                break;
        }
        // Runs after the switch for every id, so ids already handled above also pass through
        // onCommonClick, where they match no case.
        onCommonClick(view);
    }
}
