// Stand-in for the app's REST server: Gson and small helpers to build JSON answers.
package zuaserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

final class Json {

    /**
     * Nulls are left out, as the app's beans treat a missing key as null / 0 / false.
     */
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /**
     * An ordered JSON object from key/value pairs: obj("name", "广州市", "lat", "23.13").
     */
    static Map<String, Object> obj(Object... keysAndValues) {
        if (keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("keys and values must pair up");
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * A string member of a JSON body, or null when it is missing or null.
     */
    static String string(com.google.gson.JsonObject object, String name) {
        com.google.gson.JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
