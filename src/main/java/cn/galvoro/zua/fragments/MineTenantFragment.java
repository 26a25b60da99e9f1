package cn.galvoro.zua.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.LookingRecordActivity;
import cn.galvoro.zua.activites.MyFollowActivity;
import cn.galvoro.zua.activites.MyWalletActivity;

/**
 * The "mine" page for the tenant role. Its showing-record entry uses the mine_showings_record ID
 * rather than showings_record.
 */
public class MineTenantFragment extends MineBaseFragment {

  @Override
  protected void initContentView(View view) {
    ButterKnife.bind(this, view);
  }

  @OnClick({R.id.mine_showings_record, R.id.mine_follow, R.id.mine_waller,
      R.id.setting, R.id.contact_service})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.mine_follow:
        startActivity(MyFollowActivity.class);
        break;
      case R.id.mine_waller:
        startActivity(MyWalletActivity.class);
        break;
      case R.id.mine_showings_record:
        startActivity(LookingRecordActivity.class);
        break;
    }
    // setting and the raw numeric ID have no case here, so only this shared handler acts on them.
    onCommonClick(view);
  }

  @Override
  protected int getContentView() {
    return R.layout.zua_fragment_mine_tenant;
  }
}
