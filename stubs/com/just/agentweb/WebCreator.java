// Stand-in for the AgentWeb library (com.just.agentweb): holds the WebView that AgentWeb created.
package com.just.agentweb;

import android.webkit.WebView;

/**
 * In AgentWeb this is an interface.
 */
public class WebCreator {
    private final WebView webView;

    WebCreator(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}
