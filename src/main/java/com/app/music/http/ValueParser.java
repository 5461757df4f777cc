package com.app.music.http;

import java.io.IOException;

import okhttp3.Response;

// Callback of a request: `parse` reads the response on the network thread, then one of the hooks runs on
// the main thread. Subclasses override the hook under one of its names: onSuccess, onResult or runTask for
// a result, onFailure or onError for a failure.
public abstract class ValueParser {

    public abstract Object parse(Response response) throws IOException;

    /**
     * The default chain is onSuccess, then onResult, then runTask. Overriding an earlier hook
     * skips the later ones, and the failure hooks chain the same way.
     */
    public void onSuccess(Object result) {
        onResult(result);
    }

    public void onResult(Object result) {
        runTask(result);
    }

    public void runTask(Object result) {
    }

    public void onFailure(Exception e) {
        onError(e);
    }

    public void onError(Exception e) {
    }
}
