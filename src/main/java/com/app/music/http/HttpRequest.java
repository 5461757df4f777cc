package com.app.music.http;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

// A GET request with headers.
public class HttpRequest {
    public String url;
    /**
     * Insertion order is kept, and a repeated name replaces the earlier value.
     */
    public final Map<String, String> headers = new LinkedHashMap<>();

    public HttpRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public HttpRequest setHeader(String name, String value) {
        return addHeader(name, value);
    }

    public RequestCall build() {
        try {
            // A null or invalid URL throws here. The error is carried to the callback instead of
            // being thrown.
            Request.Builder builder = new Request.Builder().url(url).get();
            RequestBuilder.putHeaders(builder, headers);
            return new RequestCall(builder.build(), null);
        } catch (RuntimeException e) {
            return new RequestCall(null, e);
        }
    }

    /**
     * These names only build the request. Nothing is sent until enqueue.
     */
    public RequestCall execute() {
        return build();
    }

    public RequestCall send() {
        return build();
    }

    public RequestCall newCall() {
        return build();
    }
}
