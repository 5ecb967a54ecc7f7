package com.talrevo.base.data;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Ad position keys → placement ids, and the count of ad requests made. */
public class YConfig {
    private static final YConfig INSTANCE = new YConfig();
    /**
     * Unsynchronised HashMap. A later putLuckIds overrides existing keys.
     */
    private final Map<String, String> luckIds = new HashMap<>();
    private int records;

    public static YConfig getInstance() { return INSTANCE; }

    public void putLuckIds(Map<String, String> ids) { luckIds.putAll(ids); }

    /** The placement id of a position key; a key that is already a placement id comes back as is. */
    public String getLuckId(String key) {
        String id = luckIds.get(key);
        // An unknown key returns itself, so callers may pass either a key or a placement id.
        return id == null ? key : id;
    }

    public void reportRecords() {
        // Counted only in memory, so it restarts at 0 with the process.
        records++;
        Log.d("YConfig", "ad requests: " + records);
    }
}
