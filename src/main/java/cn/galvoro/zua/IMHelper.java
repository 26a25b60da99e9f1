/*
 * Wraps the Hyphenate client behind a single, eagerly created instance. init must run before
 * login: BaseApplication calls it at startup, and login calls it again itself whenever the
 * application context is set. The two listeners are held in fields, so the same objects are
 * registered on every call. One listener turns incoming messages into stored sender profiles and
 * an EventBus event; the other watches for the connection being dropped.
 */
package cn.galvoro.zua;

import android.content.Context;
import android.text.TextUtils;

import cn.galvoro.zua.conversation.ExtendsMessage;
import cn.galvoro.zua.event.MessageReceivedEvent;
import cn.galvoro.zua.library.db.UserProfileManager;
import cn.galvoro.zua.library.db.dao.User;
import cn.galvoro.zua.utils.LogUtils;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageListener;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The app's side of the Hyphenate IM client: starts it, logs the user in and out, keeps the nick
 * and avatar that come with an incoming message as its sender's profile, posts a
 * MessageReceivedEvent for every incoming message so the inbox and the unread badge refresh, and
 * hands a log-in on another device to ZuaUser.onKickOff.
 */
public class IMHelper {
    private static final String TAG = LogUtils.makeLogTag(IMHelper.class);
    private static final IMHelper sInstance = new IMHelper();

    /**
     * Runs once for each batch of messages the client delivers. Profiles are stored per message,
     * but only one event is posted per batch.
     */
    private final EMMessageListener mMessageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                String nick = message.getStringAttribute(ExtendsMessage.EXTRA_NICK, null);
                // Only messages that carry a nick attribute update the sender's profile. The
                // avatar may be absent and is then stored as null.
                if (nick != null) {
                    UserProfileManager.getInstance().addUserProfile(new User(message.getFrom(), nick,
                            message.getStringAttribute(ExtendsMessage.EXTRA_AVATAR, null)));
                }
            }
            EventBus.getDefault().post(new MessageReceivedEvent());
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            // A recall changes what the inbox shows, so it posts the same event. No profile is
            // touched.
            EventBus.getDefault().post(new MessageReceivedEvent());
        }
    };

    private final EMConnectionListener mConnectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(int error) {
            // Every other disconnect code is ignored here.
            if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                ZuaUser.getInstance().onKickOff();
            }
        }
    };

    private IMHelper() {
    }

    public static IMHelper getInstance() {
        return sInstance;
    }

    /** Starts the IM client and listens for incoming messages; calling it again is harmless. */
    public synchronized void init(Context context) {
        // Guards against starting the SDK twice. The listener registration below still runs on
        // every call.
        if (!EMClient.getInstance().isSdkInited()) EMClient.getInstance().init(context);
        EMClient.getInstance().chatManager().addMessageListener(mMessageListener);
        EMClient.getInstance().addConnectionListener(mConnectionListener);
    }

    /** Logs in to IM (user and password from UserBean.hxUsername/hxPassword); empty values are ignored. */
    public void login(final String username, String password) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            LogUtils.w(TAG, "login: no IM account");
            return;
        }
        // Makes sure the SDK is started even when login comes first. If BaseApplication has not
        // yet set its context, login goes ahead without this step.
        if (BaseApplication.getContext() != null) init(BaseApplication.getContext());
        // The result only reaches the log. Callers get no callback and cannot tell success from
        // failure.
        EMClient.getInstance().login(username, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "IM login: " + username);
            }

            @Override
            public void onError(int code, String error) {
                LogUtils.e(TAG, "IM login failed: " + code + " " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    public void logout() {
        EMClient.getInstance().logout(true);
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }
}
