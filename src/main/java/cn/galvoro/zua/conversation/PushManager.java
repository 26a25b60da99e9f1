/*
 * Keeps one process-wide instance that ties the JPush alias to the user: register sets the alias
 * and unRegister deletes it. If init was never called, both start JPush lazily from the
 * application context. Every public method is synchronized on the instance, so the context and the
 * sequence counter are shared under one lock.
 */
package cn.galvoro.zua.conversation;

import android.content.Context;
import android.text.TextUtils;

import cn.galvoro.zua.BaseApplication;
import cn.galvoro.zua.utils.LogUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * Push registration: the logged-in user's IM name is the JPush alias, so pushes reach this
 * device; logging out removes it.
 */
public class PushManager {
    private static final String TAG = LogUtils.makeLogTag(PushManager.class);
    private static final PushManager sInstance = new PushManager();
    private Context mContext;
    /**
     * Incremented before each alias call, so every set or delete gets its own sequence number: 1,
     * 2, 3 and so on.
     */
    private int mSequence;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return sInstance;
    }

    /** Starts JPush; optional, register does it on first use. */
    public synchronized void init(Context context) {
        // Later calls do nothing, so JPush is initialised at most once through init.
        if (mContext != null) return;
        mContext = context.getApplicationContext();
        JPushInterface.init(mContext);
    }

    /** Sets the alias; an empty one is ignored. */
    public synchronized void register(String alias) {
        if (TextUtils.isEmpty(alias)) {
            LogUtils.w(TAG, "register: empty alias");
            return;
        }
        Context context = getContext();
        if (context == null) return;
        JPushInterface.setAlias(context, ++mSequence, alias);
    }

    /** Removes the alias. */
    public synchronized void unRegister() {
        Context context = getContext();
        if (context == null) return;
        JPushInterface.deleteAlias(context, ++mSequence);
    }

    private Context getContext() {
        // Called only from synchronized methods, so the nested init re-enters the same lock. It
        // returns null when init never ran and BaseApplication has no context yet, and callers
        // then skip the JPush call silently.
        if (mContext == null && BaseApplication.getContext() != null) init(BaseApplication.getContext());
        return mContext;
    }
}
