/*
 * Fluent wrapper over OkHttp's HttpUrl.Builder that returns the finished URL as a string.
 */
package com.sdk.jumeng.network;

import okhttp3.HttpUrl;

/**
 * Adds encoded query parameters to a URL.
 */
public class UrlBuilder {
    private HttpUrl.Builder builder;

    /**
     * url must be called first; each call starts over and drops any earlier parameters.
     */
    public UrlBuilder url(String url) {
        builder = HttpUrl.get(url).newBuilder();
        return this;
    }

    public UrlBuilder addParameter(String name, String value) {
        builder.addQueryParameter(name, value);
        return this;
    }

    public String build() {
        return builder.build().toString();
    }
}
