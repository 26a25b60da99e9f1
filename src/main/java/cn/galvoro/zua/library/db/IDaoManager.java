package cn.galvoro.zua.library.db;

import cn.galvoro.zua.library.db.dao.DaoSession;

/**
 * A manager that works on the app's database; BaseApplication hands each one the session at
 * start-up.
 */
public interface IDaoManager {

    /**
     * Called once at start-up with the app's session.
     */
    void init(DaoSession daoSession);
}
