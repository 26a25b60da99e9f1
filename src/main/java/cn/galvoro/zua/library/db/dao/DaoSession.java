/*
 * Builds one DAO per entity for a single session. Each DAO gets its own copy of the master's
 * config, so identity caches are not shared between sessions. Managers fetch the DAOs through the
 * getters, and clear empties both caches.
 */
package cn.galvoro.zua.library.db.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * Written by hand in the form of greenDAO 3's generated session.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig searchRecordDaoConfig;
    private final DaoConfig userDaoConfig;

    private final SearchRecordDao searchRecordDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone gives this session a private identity scope. For a DAO class the master did
        // not register, get returns null and the clone call throws.
        searchRecordDaoConfig = daoConfigMap.get(SearchRecordDao.class).clone();
        searchRecordDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        searchRecordDao = new SearchRecordDao(searchRecordDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        registerDao(SearchRecord.class, searchRecordDao);
        registerDao(User.class, userDao);
    }
    
    /**
     * Empties both identity caches, so later loads build fresh entity objects from the database.
     */
    public void clear() {
        searchRecordDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    public SearchRecordDao getSearchRecordDao() {
        return searchRecordDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
