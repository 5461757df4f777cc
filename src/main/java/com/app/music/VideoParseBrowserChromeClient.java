/*
 * Keeps the browser toolbar in step with the page: each received title becomes the toolbar title,
 * and the subtitle shows the URL of the activity's AgentWeb web view.
 */
package com.app.music;

import android.webkit.WebView;

import com.app.niu666.databinding.ActivityVideoParseBrowserBinding;
import com.just.agentweb.WebChromeClient;

public final class VideoParseBrowserChromeClient extends WebChromeClient {
    public final VideoParseBrowserActivity activity;

    public VideoParseBrowserChromeClient(VideoParseBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedTitle(WebView webView, String str) {
        // The superclass call runs before the toolbar update.
        super.onReceivedTitle(webView, str);
        ((ActivityVideoParseBrowserBinding) this.activity.binding).toolbar.setTitle(str);
        ((ActivityVideoParseBrowserBinding) this.activity.binding).toolbar.setSubtitle(VideoParseBrowserActivity.getAgentWeb(this.activity).getWebCreator().getWebView().getUrl());
    }
}
