/*
 * Receives wallet detail results or failures, each tagged with the page number that was requested.
 */
package cn.galvoro.zua.mvp.wallet;

import cn.galvoro.zua.bean.WalletBean;

/**
 * 钱包明细
 */

public interface WalletView {
    void onGetWalletDetailSuccess(int page,WalletBean walletDetail);

    void onGetWalletDetailFailure(int page,int result, String msg);
}
