/*
 * Keeps pending filter change events keyed by a string, in one eagerly created instance.
 * addFilterChange ignores empty keys and null events and replaces any event already under the same
 * key. hasFilterChange and getFilterChange report that event, treating an empty key as absent, and
 * clear removes it.
 */
package cn.galvoro.zua.tools;

import android.text.TextUtils;

import cn.galvoro.zua.event.FilterChangeEvent;

import java.util.HashMap;
import java.util.Map;

public class FilterChangeManager {
    private static FilterChangeManager sInstance = new FilterChangeManager();
    private Map<String,FilterChangeEvent> mFilterChange = new HashMap<>();

    public static FilterChangeManager getInstance() {
        return sInstance;
    }
    private FilterChangeManager(){}

    public void addFilterChange(String key, FilterChangeEvent filterChangeEvent) {
        if (!TextUtils.isEmpty(key) && filterChangeEvent != null) {
            mFilterChange.put(key, filterChangeEvent);
        }
    }

    public boolean hasFilterChange(String key) {
        if (TextUtils.isEmpty(key)) return false;
        return mFilterChange.get(key) != null;
    }

    public void clear(String key) {
        mFilterChange.remove(key);
    }

    public FilterChangeEvent getFilterChange(String key) {
      if (TextUtils.isEmpty(key)) return null;
      return mFilterChange.get(key);
    }
}
