/*
 * Shows a settings screen with the app version and, only for a logged-in user, a logout button.
 * Taps open the official accounts or about pages, log out and close the screen, or ask the
 * presenter for version info. The presenter's callbacks close the progress dialog, then either
 * pass the version to VersionManager or show the error message.
 */
package cn.galvoro.zua.activites;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.bean.VersionBean;
import cn.galvoro.zua.mvp.version.VersionPresenter;
import cn.galvoro.zua.mvp.version.VersionView;
import cn.galvoro.zua.tools.VersionManager;
import cn.galvoro.zua.utils.AppUtils;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.widget.GroupItemLayout;

public class SettingsActivity extends MvpActivity<VersionPresenter> implements VersionView {
    @BindView(R.id.official_accounts)
    GroupItemLayout mOfficialAccounts;
    @BindView(R.id.about)
    GroupItemLayout mAbout;
    @BindView(R.id.version)
    GroupItemLayout mVersion;
    @BindView(R.id.logout)
    Button mLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_settings);
        ButterKnife.bind(this);
        // Login state is read once, at creation; it is not read again later on this screen.
        mLogout.setVisibility(ZuaUser.getInstance().isLogin()? View.VISIBLE: View.GONE);
        // The version row shows the installed version name with a "V" prefix.
        mVersion.setContent("V"+ AppUtils.getAppVersionName(this));
    }

    @Override
    protected VersionPresenter createPresenter() {
        return new VersionPresenter(this);
    }

    @OnClick({R.id.logout, R.id.official_accounts, R.id.version, R.id.about})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.logout:
                // Closes the screen right after logout, so it is not left showing account options
                // that no longer apply.
                ZuaUser.getInstance().logout();
                finish();
                break;
            case R.id.official_accounts:
                startActivity(OfficialAccountsActivity.class);
                break;
            case R.id.version:
                checkUpdate();
                break;
            case R.id.about:
                startActivity(AboutActivity.class);
                break;
        }
    }

    @Override
    public void onGetVersionInfoSuccess(VersionBean version) {
        hideProgressDialog();
        VersionManager.getInstance().checkUpdate(this, version);
    }

    @Override
    public void onGetVersionFailure(int code, String message) {
        hideProgressDialog();
        ToastUtils.showToast(message);
    }

    /**
     * The progress dialog opened here is closed in both version callbacks, on success and on
     * failure.
     */
    private void checkUpdate() {
        showProgressDialog(R.string.on_check_update);
        mvpPresenter.checkUpdate();
    }
}
