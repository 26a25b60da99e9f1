/*
 * Does the process's one-time setup in onCreate. It records the application context, then opens
 * the database and passes one DAO session to the managers that store data. It then registers the
 * conversation providers by type and starts push, IM and the user session. The order matters: the
 * static context is set before anything that might read it, and the user session is restored last,
 * after IM has started.
 */
package cn.galvoro.zua;

import android.app.Application;
import android.content.Context;

import cn.galvoro.zua.conversation.ConversationManager;
import cn.galvoro.zua.conversation.PushManager;
import cn.galvoro.zua.conversation.provider.ChatProvider;
import cn.galvoro.zua.conversation.provider.IConversationProvider;
import cn.galvoro.zua.conversation.provider.KefuProvider;
import cn.galvoro.zua.conversation.provider.SystemPushProvider;
import cn.galvoro.zua.download.DownloadManager;
import cn.galvoro.zua.library.db.SearchRecordManager;
import cn.galvoro.zua.library.db.UserProfileManager;
import cn.galvoro.zua.library.db.dao.DaoMaster;
import cn.galvoro.zua.library.db.dao.DaoSession;
import cn.galvoro.zua.network.cookie.CookieManager;
import cn.galvoro.zua.tools.VersionManager;

/**
 * The application: keeps the process context and sets up what the screens rely on (cookies, the
 * stored session, conversation providers, the download path and the database).
 */
public class BaseApplication extends Application {
    private static final String DB_NAME = "zua.db";
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        CookieManager.getInstance().init(this);

        // greenDAO's DevOpenHelper drops and recreates every table when the schema version rises,
        // so stored rows do not survive a schema change. This one session is shared by the three
        // managers below.
        DaoSession daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, DB_NAME).getWritableDb()).newSession();
        DownloadManager.getInstance().init(daoSession);
        SearchRecordManager.getInstance().init(daoSession);
        UserProfileManager.getInstance().init(daoSession);

        ConversationManager.getInstance().addConversationProvider(IConversationProvider.TYPE_CHAT, new ChatProvider());
        // This provider is registered under a literal key, not a constant from
        // IConversationProvider.
        ConversationManager.getInstance().addConversationProvider("kefu", new KefuProvider());
        ConversationManager.getInstance().addConversationProvider(IConversationProvider.TYPE_PUSH, SystemPushProvider.getInstance());

        VersionManager.getInstance().setVersionPath(null);
        PushManager.getInstance().init(this);
        IMHelper.getInstance().init(this);
        ZuaUser.getInstance().init();
    }
}
