// Stand-in for the Hyphenate IM SDK (not runnable here): one in-process client. Login accepts any
// non-empty user name and password and remembers the user; each user's messages live in chatManager(),
// which tells the message listeners after login of those that arrived while the user was away.
// Test hooks: reset() logs out and forgets all conversations and listeners; disconnectStandIn(error)
// logs out and tells the connection listeners, as the server does when the account logs in elsewhere.
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient sInstance = new EMClient();

    private final EMChatManager mChatManager = new EMChatManager();
    private Context mContext;
    private volatile String mCurrentUser;
    private final List<EMConnectionListener> mConnectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        // The real init also takes EMOptions; here only the application context is kept, and
        // isSdkInited just tests it for null.
        mContext = context == null ? null : context.getApplicationContext();
    }

    public boolean isSdkInited() {
        return mContext != null;
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }

    /**
     * Succeeds for any non-empty user name and password; the callback, then the message listeners
     * for messages that arrived while logged out, run before this returns.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            if (callback != null) callback.onError(101, "invalid user name or password");
            return;
        }
        mCurrentUser = username;
        if (callback != null) callback.onSuccess();
        mChatManager.loggedIn(username);
    }

    public void logout(boolean unbindToken) {
        // unbindToken is ignored, since there is no push token to unbind, and the connection
        // listeners are not told.
        mCurrentUser = null;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !mConnectionListeners.contains(listener)) mConnectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        mConnectionListeners.remove(listener);
    }

    public boolean isLoggedInBefore() {
        return mCurrentUser != null;
    }

    public String getCurrentUser() {
        return mCurrentUser;
    }

    // ---- test hook (not in the real SDK) ----

    public void reset() {
        mCurrentUser = null;
        mChatManager.reset();
        mConnectionListeners.clear();
    }

    /** Logs out and reports onDisconnected(error) to the connection listeners on this thread. */
    public void disconnectStandIn(int error) {
        mCurrentUser = null;
        for (EMConnectionListener listener : mConnectionListeners) {
            listener.onDisconnected(error);
        }
    }
}
