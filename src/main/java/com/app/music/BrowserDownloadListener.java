package com.app.music;

import android.webkit.DownloadListener;

// A download offered by the page in BrowserActivity opens its download dialog.
public final class BrowserDownloadListener implements DownloadListener {
    public final BrowserActivity activity;
    public final int kind;

    public BrowserDownloadListener(BrowserActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Every download the page offers goes straight to the activity's dialog, with all five
        // values the WebView reports passed on unchanged.
        BrowserActivity.dispatchShowDownloadDialog(activity, url, userAgent, contentDisposition, mimetype, contentLength);
    }
}
