package com.sdk.jumeng.network.callback;

/**
 * Answer of a JuMeng request, on the main thread; T names the body type the caller parses.
 */
public interface RequestCallback<T> {
    /**
     * Only 2xx answers arrive here; the body may still carry an error code.
     */
    void onResponse(String body);

    void onError(int code, String msg);
}
