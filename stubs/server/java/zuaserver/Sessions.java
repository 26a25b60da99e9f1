// Stand-in for the app's REST server: cookie sessions (the app keeps cookies in its CookieJar).
package zuaserver;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class Sessions {

    static final String COOKIE = "ZUA_SESSION";

    static final class Session {
        final String id;
        /** The logged-in user's id, or null. */
        Integer userId;
        /** Anything else a route wants to keep per client (e.g. a sent verification code). */
        final Map<String, Object> attributes = new HashMap<>();

        Session(String id) {
            this.id = id;
        }
    }

    private final Map<String, Session> mSessions = new ConcurrentHashMap<>();

    Session get(String id) {
        return id == null ? null : mSessions.get(id);
    }

    Session create() {
        Session session = new Session(UUID.randomUUID().toString().replace("-", ""));
        mSessions.put(session.id, session);
        return session;
    }

    /** How many sessions have a logged-in user. */
    int loggedIn() {
        int count = 0;
        for (Session session : mSessions.values()) {
            if (session.userId != null) {
                count++;
            }
        }
        return count;
    }

    void remove(String id) {
        if (id != null) {
            mSessions.remove(id);
        }
    }
}
