/*
 * Tells the view whether a nickname change succeeded, with the error status.
 */
package cn.galvoro.zua.mvp.userinfo;

public interface UpdateNickView {
    void onUpdateNickSuccess(String nick);

    void onUpdateNickFailure(int status, String msg);
}
