/*
 * Builds OkHttp requests from maps and runs them asynchronously on one shared client. Each outcome
 * becomes a RequestCallback call posted to the main looper. post and get only shape the request;
 * send adds the headers, enqueues the call and maps a transport failure, a non-2xx status or a
 * success onto the callback.
 */
package com.sdk.jumeng.network;

import android.os.Handler;
import android.os.Looper;

import com.sdk.jumeng.network.callback.RequestCallback;
import com.sdk.jumeng.utils.gson.GsonUtil;
import com.sdk.jumeng.utils.log.Logger;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends JuMeng requests. Every non-null header of the map is sent; a 2xx answer gives
 * onResponse(body), another status onError(status, body or message), a failed call
 * onError(-1, message), always on the main thread.
 */
public class HttpRequesterFactory {
    /**
     * One client serves every request, so connections and threads are shared.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * The params go as a JSON body of the given content type.
     */
    public static Call post(String url, Map<String, Object> headers, Map<String, Object> params, String contentType, RequestCallback callback) {
        // The params are serialized with Gson; an invalid content type makes MediaType.get throw
        // before anything is sent.
        RequestBody body = RequestBody.create(GsonUtil.objToJson(params), MediaType.get(contentType));
        return send(new Request.Builder().url(url).post(body), headers, callback);
    }

    /**
     * The params, if any, are added to the URL's query.
     */
    public static Call get(String url, Map<String, Object> headers, Map<String, Object> params, RequestCallback callback) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        // params must not be null; a null value adds the name with no value.
        for (Map.Entry<String, Object> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
        }
        return send(new Request.Builder().url(builder.build()).get(), headers, callback);
    }

    private static Call send(Request.Builder request, Map<String, Object> headers, RequestCallback callback) {
        for (Map.Entry<String, Object> e : headers.entrySet()) {
            if (e.getValue() != null) {
                request.header(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        // OkHttp calls back on its own threads, and posting through this handler moves every
        // callback to the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        Call call = client.newCall(request.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e("HttpRequesterFactory", call.request().url() + " failed: " + e.getMessage());
                handler.post(() -> callback.onError(-1, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                // The body is read in full before close releases the connection, so the posted
                // lambda gets a finished string.
                String text = response.body() == null ? "" : response.body().string();
                response.close();
                if (response.isSuccessful()) {
                    handler.post(() -> callback.onResponse(text));
                } else {
                    // An empty error body falls back to the status reason phrase; for example, a
                    // 500 with no body reports that phrase instead of "".
                    String msg = text.isEmpty() ? response.message() : text;
                    handler.post(() -> callback.onError(code, msg));
                }
            }
        });
        // The call is returned so the caller can cancel it; OkHttp reports a cancelled call
        // through onFailure, which means onError(-1, …).
        return call;
    }
}
