// Stand-in for the ThinkingData analytics SDK (cn.thinkingdata.android): events are kept in memory
// (one instance per app id) and logged instead of being sent.
package cn.thinkingdata.android;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Each app id maps to one instance whose public lists and JSON fields let callers read back what
 * was tracked, set on users and logged in.
 */
public class ThinkingAnalyticsSDK {
    private static final Map<String, ThinkingAnalyticsSDK> instances = new HashMap<>();

    /** Tracked events as {String name, JSONObject properties (super properties merged in)}. */
    public final List<Object[]> events = new ArrayList<>();
    public final JSONObject userProperties = new JSONObject();
    public final List<AutoTrackEventType> autoTrack = new ArrayList<>();
    public String accountId;
    private JSONObject superProperties = new JSONObject();

    public enum AutoTrackEventType {
        APP_INSTALL, APP_START, APP_END, APP_VIEW_SCREEN, APP_CLICK, APP_CRASH
    }

    /**
     * The server URL in the config is dropped here, while the SDK uploads its events to that
     * server.
     */
    public static synchronized ThinkingAnalyticsSDK sharedInstance(TDConfig config) {
        return sharedInstance(config.context, config.appId);
    }

    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context, String appId) {
        ThinkingAnalyticsSDK sdk = instances.get(appId);
        if (sdk == null) {
            sdk = new ThinkingAnalyticsSDK();
            instances.put(appId, sdk);
        }
        return sdk;
    }

    /**
     * Only records the types, so no app start, end or crash events are ever tracked here, unlike
     * the SDK, which collects them by itself.
     */
    public void enableAutoTrack(List<AutoTrackEventType> types) {
        autoTrack.addAll(types);
    }

    public void login(String accountId) {
        this.accountId = accountId;
    }

    public synchronized void setSuperProperties(JSONObject properties) {
        superProperties = merge(superProperties, properties);
    }

    public synchronized void user_set(JSONObject properties) {
        merge(userProperties, properties);
    }

    public synchronized void track(String eventName, JSONObject properties) {
        JSONObject all = merge(merge(new JSONObject(), superProperties), properties);
        events.add(new Object[]{eventName, all});
        Log.d("ThinkingData", "track " + eventName + " " + all);
    }

    private static JSONObject merge(JSONObject into, JSONObject from) {
        if (from == null) {
            return into;
        }
        try {
            for (Iterator<String> it = from.keys(); it.hasNext(); ) {
                String k = it.next();
                into.put(k, from.get(k));
            }
        } catch (Exception e) {
            Log.e("ThinkingData", "merge", e);
        }
        return into;
    }
}
