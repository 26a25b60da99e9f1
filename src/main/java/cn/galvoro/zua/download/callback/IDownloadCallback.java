package cn.galvoro.zua.download.callback;

/**
 * 下载回调
 */
public interface IDownloadCallback {

    /**
     * 下载失败
     * @param errorCode
     */
    void onDownloadFailure(int errorCode);
    /**
     * 文件下到本地回调
     * @param filePath
     */
    void onDownloadSuccess(String pushId, String filePath);

}
