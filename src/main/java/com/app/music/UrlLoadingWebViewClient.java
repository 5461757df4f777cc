/*
 * Keeps every navigation inside the same WebView by loading the requested URL itself and returning
 * true, so the system does not pass it to another app.
 */
package com.app.music;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlLoadingWebViewClient extends WebViewClient {
    

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    
    }
