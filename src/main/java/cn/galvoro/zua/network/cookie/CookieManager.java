/*
 * Holds one process-wide PersistentCookieJar that pairs an in-memory SetCookieCache with
 * SharedPreferences storage. init must be called with a Context first. Until then getCookieJar
 * returns null and clearAllCookies does nothing.
 */
package cn.galvoro.zua.network.cookie;

import android.content.Context;

import cn.galvoro.zua.utils.LogUtils;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import okhttp3.CookieJar;

public class CookieManager {
    private static final String TAG = LogUtils.makeLogTag(CookieManager.class);
    private static CookieManager sInstance;
    private PersistentCookieJar mCookieJar;

    private CookieManager() {
    }


    /**
     * The outer null test skips the lock once the instance exists. The inner test stops two
     * threads that both saw null from each creating an instance.
     */
    public static CookieManager getInstance() {
        if (sInstance == null) {
            synchronized (CookieManager.class) {
                if (sInstance == null) {
                    sInstance = new CookieManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public void init(Context context) {
        // Calling init again builds a new jar, while any client already holding the old jar keeps
        // using it.
        mCookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
    }

    /**
     * 获取 CookieJar
     *
     * @return CookieJar
     */
    public CookieJar getCookieJar() {
        return mCookieJar;
    }

    /**
     * 清除所有 Cookie
     */
    public void clearAllCookies(){
        if (mCookieJar != null) {
            mCookieJar.clear();
        }
    }
}
