/* Stand-in for PersistentCookieJar (com.franmontiel): only the members Zua calls. */
package com.franmontiel.persistentcookiejar.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/**
 * The cookies held in memory, at most one for each name, domain and path (a newer cookie
 * replaces the older one).
 */
public class SetCookieCache implements Iterable<Cookie> {

    private final Map<String, Cookie> mCookies = new LinkedHashMap<>();

    public SetCookieCache() {
    }

    /** The key under which a cookie replaces an older one. */
    public static String keyOf(Cookie cookie) {
        // The key leaves out the secure and host-only flags, which the library's
        // IdentifiableCookie also compares, so two cookies differing only in those flags replace
        // each other here but are both kept by the library.
        return cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    public synchronized void addAll(Collection<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            mCookies.put(keyOf(cookie), cookie);
        }
    }

    public synchronized void clear() {
        mCookies.clear();
    }

    /** Iterates over a copy, so cookies may be removed while iterating. */
    @Override
    public synchronized Iterator<Cookie> iterator() {
        List<Cookie> copy = new ArrayList<>(mCookies.values());
        final Iterator<Cookie> it = copy.iterator();
        return new Iterator<Cookie>() {
            private Cookie mLast;

            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public Cookie next() {
                mLast = it.next();
                return mLast;
            }

            @Override
            public void remove() {
                synchronized (SetCookieCache.this) {
                    if (mCookies.get(keyOf(mLast)) == mLast) {
                        mCookies.remove(keyOf(mLast));
                    }
                }
            }
        };
    }
}
