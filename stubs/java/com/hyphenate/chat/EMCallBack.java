// Stand-in for the Hyphenate IM SDK (not runnable here): result callback of login and logout.
package com.hyphenate.chat;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
