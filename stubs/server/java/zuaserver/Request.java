// Stand-in for the app's REST server: one request (path, query, JSON body, session cookie).
package zuaserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Request {

    private final HttpExchange mExchange;
    private final Sessions mSessions;
    private final Store mStore;
    private final String mServerUrl;
    private final String mPath;
    private final Map<String, String> mQuery;
    private String mBody;
    private Sessions.Session mSession;

    Request(HttpExchange exchange, Sessions sessions, Store store, String serverUrl) {
        mExchange = exchange;
        mSessions = sessions;
        mStore = store;
        mServerUrl = serverUrl;
        String path = decode(exchange.getRequestURI().getRawPath());
        mPath = path.startsWith("/") ? path.substring(1) : path;
        mQuery = parseQuery(exchange.getRequestURI().getRawQuery());
    }

    String method() {
        return mExchange.getRequestMethod();
    }

    /**
     * The path without the leading slash, e.g. "home/index".
     */
    String path() {
        return mPath;
    }

    /**
     * A query parameter (the first one of that name), or null.
     */
    String param(String name) {
        return mQuery.get(name);
    }

    /**
     * A query parameter, or null when it is missing or blank.
     */
    String nonBlankParam(String name) {
        String value = mQuery.get(name);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    int intParam(String name, int defaultValue) {
        String value = nonBlankParam(name);
        if (value == null) {
            return defaultValue;
        }
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    Map<String, String> params() {
        return mQuery;
    }

    /**
     * The request body as text (UTF-8), "" when there is none.
     */
    String body() throws IOException {
        if (mBody == null) {
            InputStream in = mExchange.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            mBody = new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
        return mBody;
    }

    /**
     * The JSON body (the Gson form of one of the app's cn.galvoro.zua.body classes), or JsonNull.
     */
    JsonElement json() throws IOException {
        String body = body();
        return body.trim().isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(body);
    }

    <T> T body(Class<T> type) throws IOException {
        return Json.GSON.fromJson(body(), type);
    }

    // ---- session --------------------------------------------------------------------------

    /**
     * The client's session from its cookie, or null.
     */
    Sessions.Session session() {
        if (mSession == null) {
            mSession = mSessions.get(cookie(Sessions.COOKIE));
        }
        return mSession;
    }

    /**
     * The client's session, created (and its cookie set on the answer) when it has none. The
     * cookie lasts 30 days, so the app keeps the session across restarts as it keeps the user.
     */
    Sessions.Session sessionOrCreate() {
        if (session() == null) {
            mSession = mSessions.create();
            mExchange.getResponseHeaders().add("Set-Cookie", Sessions.COOKIE + "=" + mSession.id + "; Path=/; Max-Age=2592000; HttpOnly");
        }
        return mSession;
    }

    /**
     * Ends the session and tells the client to drop the cookie.
     */
    void endSession() {
        Sessions.Session session = session();
        if (session != null) {
            mSessions.remove(session.id);
            mSession = null;
        }
        mExchange.getResponseHeaders().add("Set-Cookie", Sessions.COOKIE + "=; Path=/; Max-Age=0");
    }

    /**
     * The logged-in user, or null (answer {@link ApiResult#notLoggedIn()} then).
     */
    Seed.User user() {
        Sessions.Session session = session();
        return session == null || session.userId == null ? null : mStore.user(session.userId);
    }

    /** How many clients are logged in now. */
    int onlineUsers() {
        return mSessions.loggedIn();
    }

    String cookie(String name) {
        List<String> headers = mExchange.getRequestHeaders().get("Cookie");
        if (headers == null) {
            return null;
        }
        for (String header : headers) {
            for (String part : header.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0 && part.substring(0, eq).trim().equals(name)) {
                    return part.substring(eq + 1).trim();
                }
            }
        }
        return null;
    }

    // ---- URLs -----------------------------------------------------------------------------

    /**
     * This server's base URL as the client reached it ("http://host:port/"), from the Host
     * header, so URLs in answers point back at this instance.
     */
    String baseUrl() {
        String host = mExchange.getRequestHeaders().getFirst("Host");
        return host == null || host.isEmpty() ? mServerUrl : "http://" + host + "/";
    }

    /**
     * A seed path such as "images/mansion_1.png" as an absolute URL on this server; absolute URLs
     * and null pass through.
     */
    String absolute(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return baseUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }

    // ---- parsing --------------------------------------------------------------------------

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!query.containsKey(name)) {
                query.put(name, value);
            }
        }
        return query;
    }

    private static String decode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
