/*
 * Declares progress-dialog control (plain, with a message, or with an integer progress) and a
 * failure hook that takes a code and a message.
 */
package cn.galvoro.zua.network;

/**
 * 请求回调
 */


public interface BaseMvpView {

    public void showProgressDialog();

    public void showProgressDialog(String loadingMsg);
    public void showProgressDialog(int progress);

    public void hideProgressDialog();

    public void getDataFail(int result, String msg);

}
