package cn.galvoro.zua.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.BuildingLookingRecordActivity;
import cn.galvoro.zua.activites.LookingRecordActivity;
import cn.galvoro.zua.activites.MarketingManagerActivity;
import cn.galvoro.zua.activites.MyFollowActivity;
import cn.galvoro.zua.activites.MyHouseActivity;
import cn.galvoro.zua.activites.MyWalletActivity;

/**
 * The "mine" page for the landlord role. IDs without their own case fall through to onCommonClick
 * in the base class.
 */
public class MineLandlordFragment extends MineBaseFragment {

  @Override
  protected void initContentView(View view) {
    ButterKnife.bind(this, view);
  }

  /**
   * The raw numeric ID is bound alongside the named ones; no case here handles it, so only
   * onCommonClick can act on it.
   */
  @OnClick({R.id.building_showings_record, R.id.follow_consultant,
      R.id.marketing_manager, R.id.mine_waller, R.id.mine_house_resource,
      R.id.setting, R.id.contact_service, R.id.showings_record})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.follow_consultant:
        startActivity(MyFollowActivity.class);
        break;
      case R.id.marketing_manager:
        startActivity(MarketingManagerActivity.class);
        break;
      case R.id.mine_waller:
        startActivity(MyWalletActivity.class);
        break;
      case R.id.mine_house_resource:
        startActivity(MyHouseActivity.class);
        break;
      case R.id.building_showings_record:
        startActivity(BuildingLookingRecordActivity.class);
        break;
      case R.id.showings_record:
        startActivity(LookingRecordActivity.class);
        break;
    }
    // Runs for every click, including the ones already handled above, so shared entries such as
    // setting are handled in the base class.
    onCommonClick(view);
  }

  @Override
  protected int getContentView() {
    return R.layout.zua_fragment_mine_landlord;
  }
}
