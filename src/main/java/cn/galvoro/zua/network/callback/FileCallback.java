/*
 * Streams a downloaded ResponseBody into the file at the given path and reports progress, success
 * or failure through overridable hooks that take that path as a task tag. onNext removes any
 * existing file, writes the body in 4096-byte chunks, and calls onProgressUpdate after each chunk
 * whenever the length is not zero. On an IOException it closes both streams and goes through
 * onError to onFailure. The default hooks only log, and onFailure does nothing.
 */
package cn.galvoro.zua.network.callback;

import cn.galvoro.zua.utils.IOUtils;
import cn.galvoro.zua.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import okhttp3.ResponseBody;

import rx.Subscriber;

/**
 * 文件下载回调
 */

public class FileCallback extends Subscriber<ResponseBody> {

    private static final String TAG = LogUtils.makeLogTag(FileCallback.class);

    private static final int BUFFER_SIZE = 4096;
    /**
     * 文件路径，同时作为任务标识
     */
    private String mFilePath;
    /**
     * 文件长度
     */
    private long mContentLength;

    public FileCallback(String file) {
        mFilePath = file;
    }

    @Override
    public void onCompleted() {
        LogUtils.e(TAG,"onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        // Upstream errors and IOExceptions caught in onNext both reach onFailure with code -1 and
        // the exception message.
        onFailure(mFilePath, -1, e.getMessage());
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        // OkHttp's contentLength() returns -1 when the server sent no length.
        mContentLength = responseBody.contentLength();
        BufferedInputStream input = null;
        RandomAccessFile output = null;
        byte[] bytes = new byte[BUFFER_SIZE];
        int read;
        try {
            File file = new File(mFilePath);
            // Deleting first stops a longer leftover file from keeping stale bytes past the end of
            // the new content.
            if (file.exists()) {
                file.delete();
            }
            input = new BufferedInputStream(responseBody.byteStream());
            // Mode "rwd" makes each write of file content go synchronously to the storage device.
            output = new RandomAccessFile(mFilePath, "rwd");
            // Pre-sizes the file to the expected length; this is skipped for 0 or -1.
            if (mContentLength > 0) {
                output.setLength(mContentLength);
            }
            long total = 0;
            while ((read = input.read(bytes)) != -1) {
                output.write(bytes, 0, read);
                total += read;
                if (mContentLength != 0) {
                    // Example: for a 10000-byte body, after the first 4096-byte read total is 4096
                    // and progress is 4096*100/10000 = 40.
                    int progress = (int) (total * 100 / mContentLength);
                    onProgressUpdate(mFilePath, mContentLength, progress);
                }
            }
            // Both streams are closed before onSuccess, so the hook receives a finished file.
            IOUtils.close(output);
            IOUtils.close(input);
            onSuccess(mFilePath, new File(mFilePath));
        } catch (IOException e) {
            IOUtils.close(output);
            IOUtils.close(input);
            // onError reports it through onFailure.
            onError(e);
        }
    }

    /**
     * 下载成功
     *
     * @param tag  下载任务id
     * @param file 文件
     */
    public void onSuccess(String tag, File file) {
        LogUtils.e(TAG,"tag:" + tag);
    }

    /**
     * 下载进度更新
     *
     * @param tag           下载任务ID
     * @param contentLength 文件长度
     * @param progress      进度
     */
    public void onProgressUpdate(String tag, long contentLength, long progress) {
        LogUtils.e(TAG,"tag:" + tag + ",total:" + contentLength + ",progress:" + progress);
    }

    /**
     * 下载失败
     *
     * @param tag    下载任务ID
     * @param result 结果
     * @param msg    错误信息
     */
    public void onFailure(String tag, int result, String msg) {

    }
}
