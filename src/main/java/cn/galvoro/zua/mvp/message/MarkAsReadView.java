/*
 * Receives the outcome of MarkAsReadPresenter.markAsRead, with the server code and message on
 * failure.
 */
package cn.galvoro.zua.mvp.message;

public interface MarkAsReadView {
    void onMarkAsReadSuccess();

    void onMarkAsReadFailure(int code, String msg);
}
