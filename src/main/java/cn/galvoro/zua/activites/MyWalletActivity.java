/*
 * Shows the wallet balance above a paged list of account entries and opens the withdraw screen.
 * Each page request goes through the presenter. A success reply refreshes the balance on the first
 * page only and feeds the entries to the list base, while a failure is passed on as is. The screen
 * listens on the default EventBus from initContentView until onDestroy, so a finished withdrawal
 * triggers resetStatus.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.R;
import cn.galvoro.zua.adapter.AccountDetailsAdapter;
import cn.galvoro.zua.adapter.BaseAdapter;
import cn.galvoro.zua.bean.BlotterBean;
import cn.galvoro.zua.bean.BlotterDetailBean;
import cn.galvoro.zua.bean.WalletBean;
import cn.galvoro.zua.event.WithdrawSuccessEvent;
import cn.galvoro.zua.mvp.wallet.WalletPresenter;
import cn.galvoro.zua.mvp.wallet.WalletView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyWalletActivity extends BaseListActivity<WalletPresenter> implements WalletView {

    @BindView(R.id.wallet_balance) TextView mWalletBalance;
    @BindView(R.id.withdraw) Button mWithdraw;

    AccountDetailsAdapter mAdapter;

    private WalletBean mWalletBean;

    @Override protected WalletPresenter createPresenter() {
        return new WalletPresenter(this);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Nothing happens until the first page has loaded, because mWalletBean is set only then.
     */
    @OnClick(R.id.withdraw) public void onClick() {
        if(mWalletBean != null){
            WithdrawActivity.startActivity(this, mWalletBean.getBalance());
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.zua_activity_my_wallet;
    }

    @Override
    public BaseAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new AccountDetailsAdapter();
        }
        return mAdapter;
    }

    @Override
    public View getEndView(ViewGroup parent) {
        return null;
    }

    @Override
    public void loadNext(int nextPage) {
        mvpPresenter.getWalletDetail(nextPage, getPageSize());
    }

    private void updateBalance(double balance){
        // String.valueOf prints the raw double, so a balance of 100 shows as "100.0".
        mWalletBalance.setText(String.valueOf(balance));
        // The withdraw button is enabled here, after a balance has been shown.
        mWithdraw.setEnabled(true);
    }

    @Override
    public void onGetWalletDetailSuccess(int nextPage, WalletBean data) {
        List<BlotterDetailBean> detailBeans = null;
        if(data != null){
            // The balance comes only from the first page's reply; later pages only add entries.
            if(nextPage == getIndexPage()){
                mWalletBean = data;
                updateBalance(mWalletBean.getBalance());
            }
            BlotterBean blotter = data.getBlotter();
            if(blotter != null){
                detailBeans = blotter.getAllResult();
            }
        }
        // A null reply or a missing blotter reaches the base as a null list for that page.
        onLoadSuccess(nextPage, detailBeans);
    }

    @Override
    public void onGetWalletDetailFailure(int nextPage, int error, String message) {
        onLoadFailure(nextPage, error, message);
    }

    @Subscribe public void onWithdrawEvent(WithdrawSuccessEvent event){
        resetStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
