package com.app.music.parse;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Finds the media link of a page: loads the request in a hidden WebView with {@link #userAgent},
 * lets {@link #callback} watch the resource requests, and gives the first media link to
 * {@link #listener}, or reports a failure after {@link #timeoutMillis}.
 */
public class ParseTask {
    public static ParseTask instance;
    public static String userAgent;

    public long timeoutMillis = 15 * 1000L;
    public ParseListener listener;
    public ParseCallback callback;
    public MediaParser request;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            finish(null);
        }
    };
    private WebView webView;
    private int run;

    public ParseTask(Activity activity) {
        this.activity = activity;
    }

    public void execute() {
        stop();
        run++;
        callback.task = this;
        webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (userAgent != null) {
            settings.setUserAgentString(userAgent);
        }
        webView.setWebViewClient(callback);
        handler.postDelayed(timeout, timeoutMillis);
        webView.loadUrl(request.getUrl());
    }

    // Called from the WebView's threads; the first link of the current run wins.
    void found(final String url) {
        final int current = run;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current == ParseTask.this.run && webView != null) {
                    finish(url);
                }
            }
        });
    }

    private void finish(String url) {
        ParseListener target = listener;
        stop();
        if (url == null) {
            target.onParseFailed();
        } else {
            target.onParseResult(new ParseUrlHolder(url));
        }
    }

    private void stop() {
        handler.removeCallbacks(timeout);
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
    }
}
