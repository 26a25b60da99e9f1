/*
 * Callback for single loads, reporting success or an error code and message.
 */
package cn.galvoro.zua.mvp;

public interface ZuaLoadingView {
    void onLoadingSuccess();

    void onLoadingFailure(int code, String msg);
}
