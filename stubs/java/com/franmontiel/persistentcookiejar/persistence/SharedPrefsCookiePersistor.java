/* Stand-in for PersistentCookieJar (com.franmontiel): only the members Zua calls. */
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies in the SharedPreferences file "CookiePersistence", one entry per cookie: the
 * cookie's URL, a newline, and its Set-Cookie form, which okhttp3.Cookie.parse reads back.
 */
public class SharedPrefsCookiePersistor {

    private final SharedPreferences mPreferences;

    public SharedPrefsCookiePersistor(Context context) {
        mPreferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    /** Entries that can no longer be read are dropped. */
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : mPreferences.getAll().entrySet()) {
            Cookie cookie = decode(String.valueOf(entry.getValue()));
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = mPreferences.edit();
        for (Cookie cookie : cookies) {
            // The key lacks the library's scheme prefix, and the value is text rather than the
            // library's hex-encoded serialized cookie; a library-written value has no newline, so
            // decode returns null and loadAll drops it.
            editor.putString(SetCookieCache.keyOf(cookie), encode(cookie));
        }
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = mPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(SetCookieCache.keyOf(cookie));
        }
        editor.apply();
    }

    public void clear() {
        mPreferences.edit().clear().apply();
    }

    private static String encode(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path()
                + "\n" + cookie.toString();
    }

    private static Cookie decode(String value) {
        int newline = value.indexOf('\n');
        if (newline < 0) {
            return null;
        }
        HttpUrl url = HttpUrl.parse(value.substring(0, newline));
        return url == null ? null : Cookie.parse(url, value.substring(newline + 1));
    }
}
