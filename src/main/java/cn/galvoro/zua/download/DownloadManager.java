/*
 * Downloads a URL to a local path through a Retrofit streaming service and reports the result to
 * an IDownloadCallback. URLs that are in progress are tracked in mDownloadTask and finished ones
 * in mDownloadRecord, and both maps are guarded by mLock. Bad input, a missing SD card and
 * duplicate URLs are rejected synchronously on the caller's thread. Transfer results arrive later
 * on an RxJava io thread.
 */
package cn.galvoro.zua.download;

import cn.galvoro.zua.download.callback.IDownloadCallback;
import cn.galvoro.zua.library.db.IDaoManager;
import cn.galvoro.zua.library.db.dao.DaoSession;
import cn.galvoro.zua.network.callback.FileCallback;
import cn.galvoro.zua.utils.AppUtils;
import cn.galvoro.zua.utils.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.schedulers.Schedulers;

public class DownloadManager implements IDaoManager {

    private static final String TAG = LogUtils.makeLogTag(DownloadManager.class);

    private FileService mDownloadService;

    /**
     * Maps a URL to its target path while a download is in flight; the entry is removed on success
     * or failure.
     */
    private Map<String, String> mDownloadTask;
    /**
     * Maps a URL to its path after success; the entry is never removed.
     */
    private Map<String, String> mDownloadRecord;

    private Map<String, IDownloadCallback> mDownloadCallback;

    private ReentrantLock mLock;

    private static DownloadManager sInstance;

    public static DownloadManager getInstance() {
        if (sInstance == null) {
            synchronized (DownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new DownloadManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The constructor is public, so an instance made with new has its own maps and lock, and
     * duplicate checks only apply within one instance.
     */
    public DownloadManager() {
        mDownloadTask = new HashMap<>();
        mDownloadRecord = new HashMap<>();
        mDownloadCallback = new WeakHashMap<>();
        mLock = new ReentrantLock();
    }

    public void init() {

    }

    /**
     * Only checks the argument: a null session throws IllegalArgumentException, and any other
     * session is not stored.
     */
    @Override
    public void init(DaoSession daoSession) {
        if (daoSession == null) {
            throw new IllegalArgumentException("session must be init");
        }
    }

    /**
     * Checks run in this order: an empty argument gives 1, a missing SD card gives 3, an already
     * finished URL gives 4, and a URL in progress gives 5.
     */
    public void download(final String url, final String localPath,
                         final IDownloadCallback callback) {
        int errorCode;
        if (isEmpty(url) || isEmpty(localPath)) {
            //参数非法
            errorCode = DownloadStatus.ERR_INVALID_ARUGMENT;
            onDownloadFailure(callback, errorCode);
            return;
        }

        if (!AppUtils.isSDCardExists()) {
            //sd卡不存在
            errorCode = DownloadStatus.ERR_SDCARD_NOTFOUND;
            onDownloadFailure(callback, errorCode);
            return;
        }

        // A URL stays recorded after success, so the same URL can never be downloaded twice in one
        // process, even to a different path.
        // The lock covers the checks below, registering the task and subscribing, and the map
        // updates in the callbacks.
        mLock.lock();
        if (mDownloadRecord.containsKey(url)) {
            //重复下载
            mLock.unlock();
            errorCode = DownloadStatus.ERR_DOWNLOAD_REPEAT;
            onDownloadFailure(callback, errorCode);
            return;
        }

        if (mDownloadTask.containsKey(url)) {
            //任务存在
            mLock.unlock();
            errorCode = DownloadStatus.ERR_TASK_EXIST;
            onDownloadFailure(callback, errorCode);
            return;
        }

        // The task is registered before subscribing, so a second call for the same URL made during
        // the request gets ERR_TASK_EXIST.
        mDownloadTask.put(url, localPath);
        // Runs under the lock, so concurrent first calls build only one service.
        checkEngine();
        // Both the request and the callbacks run on io threads. A callback that arrives before the
        // unlock below blocks on mLock until download returns. Caller callbacks are invoked off
        // the main thread.
        mDownloadService.download(url)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new FileCallback(localPath) {
                    @Override
                    public void onProgressUpdate(String id, long progress, long total) {
                        super.onProgressUpdate(id, progress, total);
                    }

                    @Override
                    public void onSuccess(String id, File file) {
                        super.onSuccess(id, file);

                        // On success the URL moves from in-progress to finished in a single locked
                        // step.
                        mLock.lock();
                        try {
                            mDownloadTask.remove(url);
                            mDownloadRecord.put(url, localPath);
                        } finally {
                            mLock.unlock();
                        }
                        LogUtils.e(TAG, "onSuccess:" + id);
                        if (callback != null) {
                            callback.onDownloadSuccess(url, id);
                        }
                    }

                    @Override
                    public void onFailure(String id, int code, String msg) {
                        super.onFailure(id, code, msg);
                        // Only the task entry is removed, so a failed URL can be requested again.
                        mLock.lock();
                        try {
                            mDownloadTask.remove(url);
                        } finally {
                            mLock.unlock();
                        }
                        LogUtils.e(TAG, "onFailure:" + code + ",msg:" + msg);
                        // The underlying code and message are only logged; the callback always
                        // receives 101.
                        onDownloadFailure(callback, DownloadStatus.ERR_INVALID_FILE);
                    }
                });
        mLock.unlock();
    }

    private void onDownloadFailure(IDownloadCallback callback, int errorCode) {
        if (callback == null) {
            return;
        }

        callback.onDownloadFailure(errorCode);
    }

    private void checkEngine() {
        if (mDownloadService == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(10L, TimeUnit.SECONDS);
            builder.readTimeout(10L, TimeUnit.SECONDS);
            builder.writeTimeout(10L, TimeUnit.SECONDS);
            builder.retryOnConnectionFailure(true);
            OkHttpClient okHttpClient = builder.build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://xxx.xxx.xxx")
                    .client(okHttpClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();

            mDownloadService = retrofit.create(FileService.class);
        }
    }

    /**
     * Only null or zero length counts as empty; a string of spaces such as " " passes.
     */
    private boolean isEmpty(String string) {
        if (string == null || string.length() == 0) {
            return true;
        }
        return false;
    }
}
