/*
 * Receives the outcome of checkUpdate: either the version data, or the code and message from
 * ApiCallback.onWrong.
 */
package cn.galvoro.zua.mvp.version;

import cn.galvoro.zua.bean.VersionBean;

/**
 * 获取 App 信息
 */

public interface VersionView {
    void onGetVersionInfoSuccess(VersionBean version);

    void onGetVersionFailure(int result, String msg);
}
