/*
 * Lets only index 2, or a value outside 0 to 3, run the library's page-start handling. Indexes 0,
 * 1 and 3 return without doing anything when a page starts loading.
 */
package com.app.music;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.just.agentweb.WebViewClient;

// 按 index 决定是否调用父类的 onPageStarted
public final class BrowserWebViewClient extends WebViewClient {
    public final int index;

    public BrowserWebViewClient(int i) {
        this.index = i;
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        switch (this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
            default:
                super.onPageStarted(webView, str, bitmap);
                return;
            case 3:
                return;
        }
    }
}
