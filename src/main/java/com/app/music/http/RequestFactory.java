package com.app.music.http;

// Makes the form POST builder; the callers use four names for it.
public final class RequestFactory {
    /**
     * Each call gives a new builder, so no state is shared between requests.
     */
    public static RequestBuilder create() {
        return new RequestBuilder();
    }

    public static RequestBuilder newRequest() {
        return create();
    }

    public static RequestBuilder createBuilder() {
        return create();
    }

    public static RequestBuilder newBuilder() {
        return create();
    }
}
