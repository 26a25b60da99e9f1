/*
 * View for a listing's submission and for each image's returned upload path.
 */
package cn.galvoro.zua.mvp.uploadHouseResource;

import cn.galvoro.zua.network.BaseMvpView;

public interface UploadHouseResourceView extends BaseMvpView {
    void uploadHouseResourceSuccess(String data);
    void uploadImageSuccess(String url);
}
