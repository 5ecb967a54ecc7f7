// Stands in for the Pangle drama content SDK (com.bytedance.sdk.dp): start, catalog answered from
// stubs/dramas.json (paging and id lookup computed), plain player fragments as widgets.
package com.bytedance.sdk.dp;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class DPSdk {
    private static boolean sStarted;
    private static JSONArray sDramas;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    public static void start(StartListener listener) {
        String msg = "ok";
        try {
            if (sDramas == null) {
                String path = System.getProperty("dp.dramas", "stubs/dramas.json");
                sDramas = new JSONArray(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            }
            sStarted = true;
        } catch (Exception e) {
            msg = String.valueOf(e);
        }
        if (listener != null) listener.onStartComplete(sStarted, msg);
    }

    public static boolean isStartSuccess() {
        return sStarted;
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }

    static DPDrama drama(JSONObject o) {
        DPDrama d = new DPDrama();
        d.id = o.optLong("id");
        d.title = o.optString("title");
        d.total = o.optInt("total");
        d.coverImage = o.optString("cover");
        d.desc = o.optString("desc");
        return d;
    }

    private static void answer(IDPWidgetFactory.DramaCallback cb, List<DPDrama> list) {
        MAIN.post(() -> {
            if (!sStarted) cb.onError(-1, "sdk not started");
            else cb.onSuccess(list, null);
        });
    }

    private static final IDPWidgetFactory FACTORY = new IDPWidgetFactory() {
        @Override
        public void requestAllDrama(int page, int count, DramaCallback callback) {
            List<DPDrama> list = new ArrayList<>();
            for (int i = Math.max(page - 1, 0) * count; sStarted && i < sDramas.length() && list.size() < count; i++) {
                list.add(drama(sDramas.optJSONObject(i)));
            }
            answer(callback, list);
        }

        @Override
        public void requestDrama(List<Long> ids, DramaCallback callback) {
            List<DPDrama> list = new ArrayList<>();
            for (int i = 0; sStarted && i < sDramas.length(); i++) {
                if (ids.contains(sDramas.optJSONObject(i).optLong("id"))) list.add(drama(sDramas.optJSONObject(i)));
            }
            answer(callback, list);
        }

        @Override
        public IDPWidget createDraw(DPWidgetDrawParams params) {
            return sStarted ? new DPPlayerFragment(null, params.mListener, null) : null;
        }

        @Override
        public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
            return sStarted ? new DPPlayerFragment(params.mDrama, null, params.mListener) : null;
        }
    };
}
