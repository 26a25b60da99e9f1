/*
 * Turns an RxJava Subscriber of JsonModel replies into the hooks onBegin, onSuccess, onWrong and
 * onEnd. onNext treats a positive result as success. Any other result becomes a
 * ServerResponseException routed through onError, so server rejections and transport failures both
 * end in onWrong followed by onEnd.
 */
package cn.galvoro.zua.network;

import android.util.Log;

import cn.galvoro.zua.BaseApplication;
import cn.galvoro.zua.activites.ZuaLoginActivity;
import cn.galvoro.zua.crash.CrashHandler;
import cn.galvoro.zua.network.model.JsonModel;
import cn.galvoro.zua.network.throwable.ServerResponseException;
import cn.galvoro.zua.utils.LogUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

import rx.Subscriber;

/**
 * API请求回调
 */

public abstract class ApiCallback<T extends JsonModel> extends Subscriber<T> {
    private static final String TAG = LogUtils.makeLogTag(ApiCallback.class);
    /**
     * These are the messages onWrong receives for the transport failures onError recognizes;
     * server rejections carry the server's own msg instead.
     */
    public static final String ERROR_SERVER_MSG = "服务器异常";
    public static final String ERROR_CONNECT_TIMEOUT = "请求超时，请稍后再试";
    public static final String ERROR_CONNECT_UNAVAILABLE = "网络连接不可用，请检查网络设置";
    public static final String ERROR_UNKNOWN = "未知错误";

    public abstract void onSuccess(T model);

    public abstract void onWrong(int result, String msg);

    public abstract void onBegin();

    public abstract void onEnd();

    @Override
    public void onStart() {
        onBegin();
    }

    @Override
    public void onCompleted() {
        onEnd();
    }

    @Override
    public void onError(Throwable e) {
        // String.valueOf turns a null exception message into the text "null".
        Log.d("onError",String.valueOf(e.getMessage()));
        e.printStackTrace();
        if (e instanceof HttpException) {
            CrashHandler.reportError(e);
            // HTTP errors are reported to CrashHandler and keep their status as the code. For
            // example, a 500 reply becomes onWrong(500, ERROR_SERVER_MSG).
            onWrong(((HttpException) e).code(), ERROR_SERVER_MSG);
        } else if (e instanceof SocketTimeoutException) {
            onWrong(StatusCode.ERR_CONNECT_TIMEOUT, ERROR_CONNECT_TIMEOUT);
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            onWrong(StatusCode.ERR_CONNECT_UNAVAILABLE, ERROR_CONNECT_UNAVAILABLE);
        } else if (e instanceof ServerResponseException) {
            ServerResponseException re = (ServerResponseException) e;
            // This is the path onNext uses for a non-positive result, so the server's result and
            // msg reach onWrong unchanged.
            onWrong(re.getResult(), re.getMsg());
        } else {
            onWrong(StatusCode.ERR_UNKNOWN, ERROR_UNKNOWN);
        }
        // onEnd follows onWrong on every branch, so failures end with the same hook as a normal
        // completion.
        onEnd();
    }

    @Override
    public void onNext(T model) {
        LogUtils.e(TAG, "onNext");
        // A null model triggers none of the hooks.
        if (model != null) {
            if (isSuccess(model.getResult())) {
                onSuccess(model);
            } else {
                // Example: result -2 first opens the login screen and then still goes through
                // onError, giving onWrong(-2, msg) followed by onEnd.
                if (model.getResult() == StatusCode.ERR_UN_LOGIN) {
                    onSessionTimeOut();
                }
                onError(new ServerResponseException(model.getResult(), model.getMsg()));
            }
        }
    }

    /**
     * Only results above zero are successes, so 0 and ERR_UN_LOGIN fail. Subclasses may override
     * this test.
     */
    protected boolean isSuccess(int result) {
        return result > 0;
    }

    /**
     * ERR_UN_LOGIN: opens the login screen with the session time-out message.
     */
    protected void onSessionTimeOut() {
        ZuaLoginActivity.startActivityBySessionTimeOut(BaseApplication.getContext());
    }
}
