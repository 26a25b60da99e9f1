package cn.galvoro.zua.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.LookingRecordActivity;
import cn.galvoro.zua.activites.MyFollowActivity;
import cn.galvoro.zua.activites.MyWalletActivity;
import cn.galvoro.zua.activites.StatisticsActivity;

/**
 * The "mine" page for the operation role, with a statistics entry plus the shared wallet, follow
 * and showing-record entries.
 */
public class MineOperationFragment extends MineBaseFragment {
  @Override
  protected void initContentView(View view) {
    ButterKnife.bind(this, view);
  }

  @OnClick({R.id.operation_statistics, R.id.mine_waller,
      R.id.mine_follow, R.id.showings_record, R.id.setting, R.id.contact_service})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.operation_statistics:
        startActivity(StatisticsActivity.class);
        break;
      case R.id.mine_follow:
        startActivity(MyFollowActivity.class);
        break;
      case R.id.mine_waller:
        startActivity(MyWalletActivity.class);
        break;
      case R.id.showings_record:
        startActivity(LookingRecordActivity.class);
        break;
    }
    // Runs after the role-specific switch for every bound ID, including the setting and raw
    // numeric IDs that have no case here.
    onCommonClick(view);
  }

  @Override
  protected int getContentView() {
    return R.layout.zua_fragment_mine_operation;
  }
}
