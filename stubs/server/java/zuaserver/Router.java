// Stand-in for the app's REST server: the route table (method + path -> handler).
package zuaserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Paths are written as in ZuaApiStores, without the leading slash ("home/index"). A handler
 * returns an {@link ApiResult} (the app's JsonModel), a {@link RawResponse}, or any other object,
 * which is sent as JSON as it is (e.g. the Tencent geocoder's answer).
 */
final class Router {

    interface Handler {
        Object handle(Request request) throws Exception;
    }

    private final Map<String, Handler> mRoutes = new LinkedHashMap<>();
    private final Map<String, Handler> mPrefixRoutes = new LinkedHashMap<>();

    void get(String path, Handler handler) {
        add("GET", path, handler);
    }

    void post(String path, Handler handler) {
        add("POST", path, handler);
    }

    void add(String method, String path, Handler handler) {
        String key = method + " " + path;
        if (mRoutes.put(key, handler) != null) {
            throw new IllegalStateException("route registered twice: " + key);
        }
    }

    /**
     * A route for every path that starts with the prefix, e.g. "images/".
     */
    void getPrefix(String prefix, Handler handler) {
        mPrefixRoutes.put("GET " + prefix, handler);
    }

    Handler find(String method, String path) {
        // HEAD is answered like GET, without a body.
        String m = "HEAD".equals(method) ? "GET" : method;
        Handler handler = mRoutes.get(m + " " + path);
        if (handler != null) {
            return handler;
        }
        for (Map.Entry<String, Handler> entry : mPrefixRoutes.entrySet()) {
            if ((m + " " + path).startsWith(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }
}
