/*
 * Runs the in-app update flow as a process-wide singleton. checkUpdate stores a weak reference to
 * the calling activity and compares the server version code with the installed one. A newer code
 * opens a dialog, whose confirm may pass through a slow-network warning before DownloadManager
 * fetches the APK to mAppPath. On success the archive's signatures are checked against the
 * installed app's, and only a match launches the system installer. setVersionPath has to run
 * before a download, since only it sets mAppPath.
 */
package cn.galvoro.zua.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.text.TextUtils;

import cn.galvoro.zua.BaseApplication;
import cn.galvoro.zua.R;
import cn.galvoro.zua.bean.VersionBean;
import cn.galvoro.zua.download.DownloadManager;
import cn.galvoro.zua.download.callback.IDownloadCallback;
import cn.galvoro.zua.utils.AppUtils;
import cn.galvoro.zua.utils.LogUtils;
import cn.galvoro.zua.utils.MathUtils;
import cn.galvoro.zua.utils.ToastUtils;
import cn.galvoro.zua.widget.dialog.CommonDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;

/**
 *
 * 版本更新管理
 */

public class VersionManager {

    private static final String TAG = LogUtils.makeLogTag(VersionManager.class);
    private static VersionManager sInstance;
    /**
     * Relative folder with a trailing slash, so the package name can be appended directly when the
     * cache directory is the default.
     */
    private static final String DOWNLOAD_PATH = "download/";
    /**
     * Full target path of the downloaded APK; it stays null until setVersionPath runs.
     */
    private String mAppPath;
    /**
     * Weak, so the long-lived singleton does not keep a finished activity alive; both dialogs need
     * a live activity from it.
     */
    private WeakReference<Activity> mReference;

    /**
     * Builds the instance lazily, checking again inside the class lock before creating it.
     */
    public static VersionManager getInstance(){
        if(sInstance == null){
            synchronized (VersionManager.class){
                if(sInstance == null){
                    sInstance = new VersionManager();
                }
            }
        }
        return sInstance;
    }

    private VersionManager(){}

    /**
     * 设置版本路径
     * @param path
     */
    public void setVersionPath(String path){
        if(TextUtils.isEmpty(path)){
            path = BaseApplication.getContext().getCacheDir().getAbsolutePath() +
                    File.separator + DOWNLOAD_PATH;
        }
        File file = new File(path);
        if(!file.exists()){
            file.mkdirs();
        }
        String name = AppUtils.getPackageName(BaseApplication.getContext());
        if(TextUtils.isEmpty(name)){
            name = String.valueOf(System.currentTimeMillis());
        }
        // The name is joined without a separator, so a caller's path must end with one; e.g.
        // "/x/dl/" and package "a.b" give "/x/dl/a.b.apk".
        mAppPath = path + name + ".apk";
    }

    /**
     * 检查版本更新
     * @param context
     * @param bean
     */
    public void checkUpdate(Activity context, VersionBean bean){
        mReference = new WeakReference<>(context);
        if(bean == null){//没有返回版本信息
            ToastUtils.showToast(R.string.not_found_new_version);
            return;
        }

        //获取当前应用的版本，并比较
        int versionCode = AppUtils.getAppVersionCode(context);
        // Only a strictly greater server code offers the update; an equal or lower one shows the
        // same toast as a null bean.
        if(MathUtils.parseInt(bean.getVersionCode(),-1) > versionCode){//当前是通过版本号来判断的
            showNewVersionDialog(bean);
        }else {
            ToastUtils.showToast(R.string.not_found_new_version);
        }
    }

    private void showNewVersionDialog(final VersionBean bean){
        // Without a download link no dialog is shown, and the user sees the no-new-version toast
        // instead.
        if(TextUtils.isEmpty(bean.getVersionLink())){
            ToastUtils.showToast(R.string.not_found_new_version);
            return;
        }
        if(getContext() == null){
            return;
        }

        new CommonDialog(getContext())
                .setTitle(R.string.check_new_version)
                .setMessage(bean.getVersionSummary())
                .setPositiveButton(R.string.download)
                .setNegativeButton(R.string.next_time_download)
                .setOnHandlerListener(new CommonDialog.OnHandlerListener() {
                    @Override
                    public void confirm() {
                        download(bean.getVersionLink());
                    }

                    @Override
                    public void cancel() {

                    }
                }).show();
    }

    private void download(final String versionLink){
        if(getContext() == null){
            return;
        }

        // On a slow network a second dialog asks first; confirming it ends in downloadNewVersion,
        // and cancelling does nothing.
        if(AppUtils.isSlowNetwork(getContext())){//慢速网络下先提示用户
            new CommonDialog(getContext())
                    .setTitle(R.string.gentle_hint)
                    .setMessage(R.string.current_is_slot_network)
                    .setPositiveButton(R.string.download)
                    .setNegativeButton(R.string.next_time_download)
                    .setOnHandlerListener(new CommonDialog.OnHandlerListener() {
                        @Override
                        public void confirm() {
                            downloadNewVersion(versionLink);
                        }

                        @Override
                        public void cancel() {

                        }
                    }).show();
        }else {
            downloadNewVersion(versionLink);
        }
    }

    /**
     * Null before any checkUpdate call or once the activity has been garbage-collected; callers
     * then show nothing.
     */
    private Activity getContext(){
        if(mReference == null){
            return null;
        }
        return mReference.get();
    }

    private void downloadNewVersion(final String versionLink){
        // Download failures are only logged, so the user gets no message.
        DownloadManager.getInstance().download(versionLink, mAppPath, new IDownloadCallback() {
            @Override
            public void onDownloadFailure(int error_code) {
                LogUtils.e(TAG, "onDownloadFailure:"+error_code);
            }

            @Override
            public void onDownloadSuccess(String url, String path) {
                try {
                    // A signature mismatch or an unreadable archive stops here with just a log
                    // entry, so no installer opens.
                    if(!hasSameSignature(BaseApplication.getContext(), path)){
                        LogUtils.e(TAG, "onDownloadSuccess: signature mismatch");
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse("file://"+path), "application/vnd" +
                            ".android.package-archive");
                    // NEW_TASK is needed because the activity is started from the application
                    // context, not from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(intent);
                }catch (Exception e){
                    // Any exception from the signature lookup or startActivity ends here after
                    // printing, and nothing is installed.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns true only when the archive's signer set equals the installed app's. Comparing
     * HashSets ignores order, so {A,B} against {B,A} matches while {A,B} against {A} does not. An
     * archive that cannot be parsed gives null info and counts as a mismatch. A
     * NameNotFoundException for the app's own package goes up to the caller.
     */
    private static boolean hasSameSignature(Context context, String path) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
        if(archive == null || archive.signatures == null || archive.signatures.length == 0){
            return false;
        }
        PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        if(installed.signatures == null){
            return false;
        }
        return new HashSet<Signature>(Arrays.asList(archive.signatures))
                .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
    }

}
