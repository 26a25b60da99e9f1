/*
 * Stores chat peers' profiles keyed by IM account in the user table, through a process-wide
 * singleton whose DAO comes from init. Reads and writes are skipped with a log entry until init
 * has run. The current user's profile is built from the login state instead of the table.
 */
package cn.galvoro.zua.library.db;

import android.text.TextUtils;

import cn.galvoro.zua.ZuaUser;
import cn.galvoro.zua.bean.UserBean;
import cn.galvoro.zua.library.db.dao.DaoSession;
import cn.galvoro.zua.library.db.dao.User;
import cn.galvoro.zua.library.db.dao.UserDao;
import cn.galvoro.zua.utils.LogUtils;

/**
 * 聊天用户资料：按IM账号保存对方的昵称和头像
 */
public class UserProfileManager implements IDaoManager {

    private static final String TAG = LogUtils.makeLogTag(UserProfileManager.class);

    /**
     * Volatile so getInstance's double-checked creation hands other threads a fully built object.
     */
    private static volatile UserProfileManager sInstance;

    private UserDao mDao;

    public static UserProfileManager getInstance() {
        if (sInstance == null) {
            synchronized (UserProfileManager.class) {
                if (sInstance == null) {
                    sInstance = new UserProfileManager();
                }
            }
        }
        return sInstance;
    }

    private UserProfileManager() {
    }

    @Override
    public void init(DaoSession daoSession) {
        if (daoSession == null) {
            throw new IllegalArgumentException("session must be init");
        }
        mDao = daoSession.getUserDao();
    }

    /**
     * 保存或更新用户资料；没有id的用户不保存
     */
    public void addUserProfile(User user) {
        if (user == null || TextUtils.isEmpty(user.getId()) || !checkInit()) {
            return;
        }
        // insertOrReplace keys on the id, so saving an account again overwrites its earlier
        // nickname and avatar rather than adding a row.
        mDao.insertOrReplace(user);
    }

    /**
     * @param id IM账号
     * @return 保存的资料，没有则返回null
     */
    public User getUserProfile(String id) {
        if (TextUtils.isEmpty(id) || !checkInit()) {
            return null;
        }
        // Looks the row up by primary key; an unknown account gives null.
        return mDao.load(id);
    }

    /**
     * @return 当前登录用户的资料（IM账号、昵称、头像），未登录或没有IM账号时返回null
     */
    public User getCurrentUser() {
        ZuaUser zuaUser = ZuaUser.getInstance();
        UserBean bean = zuaUser.getUserBean();
        if (!zuaUser.isLogin() || bean == null || TextUtils.isEmpty(bean.getHxUsername())) {
            return null;
        }
        // Built fresh on each call from the login bean; it is never read from or written to the
        // table.
        return new User(bean.getHxUsername(), bean.getNickname(), bean.getHeaderImg());
    }

    private boolean checkInit() {
        if (mDao == null) {
            LogUtils.e(TAG, "UserProfileManager is not initialised");
            return false;
        }
        return true;
    }
}
