/*
 * Notified by WithdrawPresenter with a bare success, or with a code and message on failure.
 */
package cn.galvoro.zua.mvp.wallet;

/**
 * 提现
 */

public interface WithdrawView {
    void onWithdrawSuccess();

    void onWithdrawFailure(int result, String msg);
}
