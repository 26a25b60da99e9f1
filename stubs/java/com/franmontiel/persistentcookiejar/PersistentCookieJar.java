/* Stand-in for PersistentCookieJar (com.franmontiel): only the members Zua calls. */
package com.franmontiel.persistentcookiejar;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * A CookieJar that holds cookies in memory and writes the persistent ones (those with an
 * expiry) to SharedPreferences, so they are loaded again after a restart. Expired cookies are
 * dropped when requests look for cookies.
 */
public class PersistentCookieJar implements CookieJar {

    private final SetCookieCache mCache;
    private final SharedPrefsCookiePersistor mPersistor;

    /**
     * Takes the concrete SetCookieCache and SharedPrefsCookiePersistor here, where the library's
     * constructor takes its CookieCache and CookiePersistor interfaces.
     */
    public PersistentCookieJar(SetCookieCache cache, SharedPrefsCookiePersistor persistor) {
        mCache = cache;
        mPersistor = persistor;
        mCache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        mCache.addAll(cookies);
        List<Cookie> persistent = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.persistent()) {
                persistent.add(cookie);
            }
        }
        mPersistor.saveAll(persistent);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        long now = System.currentTimeMillis();
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> matching = new ArrayList<>();
        for (Iterator<Cookie> it = mCache.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < now) {
                expired.add(cookie);
                it.remove();
            } else if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        if (!expired.isEmpty()) {
            mPersistor.removeAll(expired);
        }
        return matching;
    }

    /** Forgets every cookie, in memory and in SharedPreferences. */
    public synchronized void clear() {
        mCache.clear();
        mPersistor.clear();
    }
}
