/*
 * Runs the id steps strictly one after another, and each step starts the next only from its own
 * callback. So the final answer arrives only after the last asynchronous id comes back. A step
 * whose config key is empty is still started, with a null callback, and the chain moves on at
 * once.
 */
package com.sdk.jumeng.hz;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.sdk.jumeng.JMConstant;
import com.sdk.jumeng.msa.MSAUtils;
import com.sdk.jumeng.shumeng.SMUtil;
import com.sdk.jumeng.utils.SDKKey;
import com.sdk.jumeng.utils.log.Logger;
import com.talrevo.base.JLJZConstant;
import com.talrevo.base.YSky;
import com.talrevo.base.ext.XCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Gathers the device ids in turn: Shumeng query id, TD id, MSA OAID and the fingerprint, puts
 * them (and the sm/td flags) in YSky / JLJZConstant, then answers with the A/B test ids
 * {"id_a","id_b"}. A step that cannot run leaves its id empty; JMSApi judges the result.
 */
public class HZUtil {
    private static HZUtil instance;

    public static HZUtil getInstance() {
        synchronized (HZUtil.class) {
            if (instance == null) {
                instance = new HZUtil();
            }
            return instance;
        }
    }

    public void init(Activity activity, XCallback callback) {
        // Without an activity there is no context, so the chain stops with an error before any
        // step runs.
        if (activity == null) {
            callback.error("activity == null");
            return;
        }
        Context context = activity.getApplicationContext();
        String smAppId = SDKKey.SM_AppId.getParams();
        if (TextUtils.isEmpty(smAppId)) {
            // With no callback, the SM id and sm flag stay as they were and td runs straight away.
            SMUtil.getInstance().initSM(context, JMConstant.getInstance().getChannel(), smAppId, null);
            td(context, callback);
            return;
        }
        SMUtil.getInstance().initSM(context, JMConstant.getInstance().getChannel(), smAppId, id -> {
            Logger.d("HZUtil", "sm id " + id);
            YSky.setSMId(id);
            JLJZConstant.getInstance().setSm_init(!TextUtils.isEmpty(id));
            td(context, callback);
        });
    }

    private void td(Context context, XCallback callback) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A name-based (MD5) UUID of the Android id and the package name, so the same device and
        // app always give the same td id.
        YSky.setTdId(UUID.nameUUIDFromBytes(("td|" + androidId + "|" + context.getPackageName()).getBytes()).toString());
        JLJZConstant.getInstance().setTd_init(true);
        if (TextUtils.isEmpty(SDKKey.MSA_PEM.getParams())) {
            MSAUtils.getInstance().init(context, null);
            finish(callback);
            return;
        }
        // The OAID is stored only on this branch, and finish waits for it.
        MSAUtils.getInstance().init(context, oaid -> {
            YSky.setOaid(oaid);
            finish(callback);
        });
    }

    private void finish(XCallback callback) {
        YSky.setFingerprint(JMConstant.getInstance().getFingerprint());
        JSONObject ab = new JSONObject();
        try {
            ab.put("id_a", bucket(YSky.getSMId()));
            ab.put("id_b", bucket(YSky.getOaid()));
        } catch (JSONException e) {
            callback.error(e.getMessage());
            return;
        }
        callback.successful(ab);
    }

    /**
     * A/B group 0 or 1 of an id.
     */
    private static int bucket(String id) {
        // floorMod keeps negative hash codes in range: a hash of -3 gives 1, where -3 % 2 would
        // give -1; a null id goes to group 0.
        return id == null ? 0 : Math.floorMod(id.hashCode(), 2);
    }
}
