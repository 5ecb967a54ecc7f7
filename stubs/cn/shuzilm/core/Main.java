// Stand-in for the Shumeng device-id SDK (cn.shuzilm.core): the query id is a name-based UUID of
// the Android id and the app id given to init, answered at once.
package cn.shuzilm.core;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class Main {
    private static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }

    /** Answers null before init. */
    public static void getQueryID(Context context, String channel, String message, int option, Listener listener) {
        if (listener == null) {
            return;
        }
        if (appId == null) {
            listener.handler(null);
            return;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        listener.handler(UUID.nameUUIDFromBytes(("sm|" + androidId + "|" + appId).getBytes()).toString());
    }
}
