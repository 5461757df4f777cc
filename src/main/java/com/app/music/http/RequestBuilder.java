package com.app.music.http;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

// A form POST with headers; the maps may be assigned whole (or null).
public class RequestBuilder {
    public String url;
    /**
     * These maps may be replaced whole or set to null. The add methods recreate a null map, and
     * build skips a null one.
     */
    public Map<String, String> headers = new LinkedHashMap<>();
    public Map<String, String> params = new LinkedHashMap<>();

    public RequestBuilder addHeader(String name, String value) {
        if (headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(name, value);
        return this;
    }

    public RequestBuilder setHeader(String name, String value) {
        return addHeader(name, value);
    }

    public RequestBuilder header(String name, String value) {
        return addHeader(name, value);
    }

    public RequestBuilder addParam(String name, String value) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(name, value);
        return this;
    }

    public RequestBuilder param(String name, String value) {
        return addParam(name, value);
    }

    public RequestCall build() {
        try {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // Null values are sent as empty strings. A null name throws and becomes a
                    // build error.
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
            // This is always a POST with a form body. Without params, the form is empty.
            Request.Builder builder = new Request.Builder().url(url).post(form.build());
            putHeaders(builder, headers);
            return new RequestCall(builder.build(), null);
        } catch (RuntimeException e) {
            return new RequestCall(null, e);
        }
    }

    public RequestCall send() {
        return build();
    }

    public RequestCall execute() {
        return build();
    }

    static void putHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // header() replaces any earlier value with the same name, so each name is sent
                // once.
                builder.header(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
    }
}
