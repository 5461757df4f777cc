package com.app.music.parse;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

/** Watches every resource a parse page requests and hands the first media link to its task. */
public class ParseCallback extends WebViewClient {
    private static final String[] MEDIA = {".m3u8", ".mp4", ".flv", ".mkv", ".webm", ".mov"};

    ParseTask task;

    public static boolean isMedia(String url) {
        String path = url.toLowerCase(Locale.ROOT);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        for (String ext : MEDIA) {
            if (path.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (task != null && isMedia(url)) {
            task.found(url);
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }
}
