/*
 * Client for the attribution server's track-tag endpoint. One eagerly made instance holds a reused
 * OkHttp client and a main-thread Handler. getTrackTags sends an asynchronous GET, and every
 * outcome, success or error, is posted back to the main thread.
 */
package com.talrevo.base;

import android.os.Handler;
import android.os.Looper;

import com.talrevo.base.yok.YTrackTagCallBack;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The attribution server: track tags of this user. */
public class JLJZApi {
    /**
     * Read on each request, so changing it affects the next call.
     */
    public static String BASE_URL = "https://jljz.example/";
    private static final JLJZApi INSTANCE = new JLJZApi();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static JLJZApi getInstance() { return INSTANCE; }

    /** GET jljz/getTrackTags → {"code":200,"data":{…}}; success(data) or error(message) on the main thread. */
    public void getTrackTags(YTrackTagCallBack callBack) {
        Request request = new Request.Builder().url(BASE_URL + "jljz/getTrackTags").get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A null exception message becomes the text "null".
                main.post(() -> callBack.error(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String error;
                // Try-with-resources closes the response on every path, including the early
                // return.
                try (Response r = response) {
                    JSONObject body = new JSONObject(r.body().string());
                    if (body.optInt("code") == 200) {
                        // Missing or non-object data gives success(null).
                        JSONObject data = body.optJSONObject("data");
                        main.post(() -> callBack.success(data));
                        return;
                    }
                    // Without a msg field, the text is built from the code, e.g. {"code":500}
                    // gives "code 500".
                    error = body.optString("msg", "code " + body.optInt("code"));
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                }
                // Copied to a final local because the lambda needs an effectively final value.
                String msg = error;
                main.post(() -> callBack.error(msg));
            }
        });
    }
}
