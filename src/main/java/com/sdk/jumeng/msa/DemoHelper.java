package com.sdk.jumeng.msa;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

/**
 * Reads the device's advertising id (OAID) and hands it to the updater. The id is a name-based
 * UUID of the Android id and the app's MSA certificate name, so it is stable per device.
 */
public class DemoHelper {
    private final AppIdsUpdater appIdsUpdater;

    public DemoHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    /**
     * The same Android id and package always give the same OAID; the "oaid|" prefix keeps it apart
     * from HZUtil's TD id built from the same inputs.
     */
    public void getDeviceIds(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String oaid = UUID.nameUUIDFromBytes(("oaid|" + androidId + "|" + context.getPackageName()).getBytes()).toString();
        // With a null updater the id is computed and dropped.
        if (appIdsUpdater != null) {
            appIdsUpdater.onIdsValid(oaid);
        }
    }

    public interface AppIdsUpdater {
        void onIdsValid(String ids);
    }
}
