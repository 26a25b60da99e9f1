/*
 * Callbacks for the profile screen: loading, saving, avatar upload and email unbinding. Each
 * request has a success and a failure method, and each failure carries a status and message.
 */
package cn.galvoro.zua.mvp.userinfo;

import cn.galvoro.zua.bean.UploadResultBean;
import cn.galvoro.zua.bean.UserInfoBean;

public interface UserInfoView {
    void onGetUserInfoSuccess(UserInfoBean bean);

    void onGetUserInfoFailure(int status, String msg);

    void onSaveUserInfoSuccess();

    void onSaveUserInfoFailure(int status, String msg);

    void onUploadSuccess(UploadResultBean bean);

    void onUploadFailure(int status, String msg);

    void onUnBindEmailSuccess();

    void onUnBindEmailFailure(int status, String msg);
}
