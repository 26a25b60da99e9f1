/*
 * Callbacks that AllMerchantsPresenter uses to report picture uploads, keyed by the caller's tag,
 * and the form submission result.
 */
package cn.galvoro.zua.mvp.merchants;

import cn.galvoro.zua.bean.UploadResultBean;

public interface AllMerchantsView {
    void onUploadSuccess(String tag, UploadResultBean result);

    void onUploadFailure(String tag, int code, String msg);


    void onSubmitSuccess();

    void onSubmitFailure(int code, String msg);

}
