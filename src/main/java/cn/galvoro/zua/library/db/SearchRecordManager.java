/*
 * Keeps search history per type in the SEARCH_RECORD table through a process-wide singleton whose
 * DAO comes from init. Each public method first checks that init has run; if it has not, the
 * method logs, returns nothing or an empty list, and leaves the data alone. Adding a keyword
 * removes its old row before inserting a new one with the current time, and reads sort newest
 * first.
 */
package cn.galvoro.zua.library.db;

import android.text.TextUtils;

import cn.galvoro.zua.library.db.dao.DaoSession;
import cn.galvoro.zua.library.db.dao.SearchRecord;
import cn.galvoro.zua.library.db.dao.SearchRecordDao;
import cn.galvoro.zua.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史：按类型保存搜索过的关键字，每种类型中同一个关键字只保留一条
 */
public class SearchRecordManager implements IDaoManager {

    private static final String TAG = LogUtils.makeLogTag(SearchRecordManager.class);

    /**
     * Volatile so the double-checked creation in getInstance hands other threads a fully built
     * object.
     */
    private static volatile SearchRecordManager sInstance;

    private SearchRecordDao mDao;

    public static SearchRecordManager getInstance() {
        if (sInstance == null) {
            synchronized (SearchRecordManager.class) {
                if (sInstance == null) {
                    sInstance = new SearchRecordManager();
                }
            }
        }
        return sInstance;
    }

    private SearchRecordManager() {
    }

    @Override
    public void init(DaoSession daoSession) {
        if (daoSession == null) {
            // A null session throws here, while the later calls only log when init has not run.
            throw new IllegalArgumentException("session must be init");
        }
        mDao = daoSession.getSearchRecordDao();
    }

    /**
     * 保存一次搜索；已有的同类型同关键字记录先被删除，所以重复的搜索会移到最前面。
     * 空关键字不保存。
     */
    public void addRecord(String keyword, int type) {
        if (TextUtils.isEmpty(keyword) || !checkInit()) {
            return;
        }
        mDao.queryBuilder()
                .where(SearchRecordDao.Properties.Keyword.eq(keyword),
                        SearchRecordDao.Properties.Type.eq(type))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        // The bulk delete leaves the deleted records in the session cache, so they are dropped
        // here before the insert.
        mDao.detachAll();
        // A null id lets the autoincrement key assign a new one. Example: "cafe" of type 1 saved
        // at time 100 and again at 200 leaves one row with time 200, which loads first.
        mDao.insert(new SearchRecord(null, keyword, type, System.currentTimeMillis()));
    }

    /**
     * @return 该类型的搜索记录，最近的在前；没有时返回空列表
     */
    public List<SearchRecord> loadRecordByType(int type) {
        if (!checkInit()) {
            return new ArrayList<>();
        }
        // Records saved in the same millisecond keep their insertion order through the id.
        return mDao.queryBuilder()
                .where(SearchRecordDao.Properties.Type.eq(type))
                .orderDesc(SearchRecordDao.Properties.Time, SearchRecordDao.Properties.Id)
                .list();
    }

    /**
     * 删除该类型的所有搜索记录
     */
    public void deleteRecordByType(int type) {
        if (!checkInit()) {
            return;
        }
        mDao.queryBuilder()
                .where(SearchRecordDao.Properties.Type.eq(type))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        // The bulk delete leaves loaded records in the session; they are dropped here.
        mDao.detachAll();
    }

    private boolean checkInit() {
        if (mDao == null) {
            LogUtils.e(TAG, "SearchRecordManager is not initialised");
            return false;
        }
        return true;
    }
}
