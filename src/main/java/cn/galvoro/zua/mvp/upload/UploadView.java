/*
 * Callbacks for the view side of an upload, each keyed by the local file path.
 */
package cn.galvoro.zua.mvp.upload;

import cn.galvoro.zua.bean.UploadResultBean;

public interface UploadView {
    void onUploadSuccess(String filePath, UploadResultBean bean);

    void onUploadFailure(String filePath, int code, String msg);

    void onProgressUpdate(String filePath, long currentBytes, long contentLength);
}
