package cn.galvoro.zua.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.ZuaLoginActivity;

/**
 * Shown when nobody is logged in. It reuses the tenant's entry IDs, but every user-specific entry
 * leads to the login screen instead.
 */
public class MineUnLoginFragment extends MineBaseFragment {

  @Override
  protected void initContentView(View view) {
    ButterKnife.bind(this, view);
  }

  @OnClick({R.id.mine_showings_record, R.id.mine_follow, R.id.mine_waller,
      R.id.setting, R.id.contact_service})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.mine_follow:
      case R.id.mine_waller:
      case R.id.mine_showings_record:
        startActivity(ZuaLoginActivity.class);
        break;
    }
    // Runs for every click, so setting and the raw numeric ID still get the shared behaviour.
    onCommonClick(view);
  }

  @Override
  protected int getContentView() {
    return R.layout.zua_fragment_mine_unlogin;
  }
}
