/*
 * Error codes passed to IDownloadCallback.onDownloadFailure: 1 to 5 for checks made before a
 * request starts, and 101 for a transfer that failed.
 */
package cn.galvoro.zua.download;

/**
 * 下载引擎状态码
 */
public interface DownloadStatus {

    /**
     * 1 参数非法
     * 2 设备空间不足
     * 3 无法访问sd卡
     * 4 重复下载
     * 5 下载位置已经存在相应任务
     */
    int ERR_INVALID_ARUGMENT = 1;
    int ERR_DEVICE_NO_SPACE_LEFT = 2;
    int ERR_SDCARD_NOTFOUND = 3;
    int ERR_DOWNLOAD_REPEAT = 4;
    int ERR_TASK_EXIST = 5;

    /**
     * 下载错误
     */
    int ERR_INVALID_FILE = 101;
}
