package com.app.music.fragment2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.JsonReader;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.StringReader;

/** Web helpers of the wall pages. */
public final class BrowserKit {

    /** Receives the HTML of a loaded page; "" when the page failed to load. */
    public interface HtmlCallback {
        /**
         * The return value is not read by HtmlWebView.
         */
        boolean onHtml(String html);
    }

    /** A WebView that hands the HTML of every page it finishes loading to a callback. */
    public static class HtmlWebView extends WebView {
        private HtmlCallback htmlCallback;
        /**
         * Set when the main frame fails to load and cleared when the next page starts, so one
         * failed load delivers "" only once.
         */
        private boolean failed;

        @SuppressLint("SetJavaScriptEnabled")
        public HtmlWebView(Context context) {
            super(context);
            getSettings().setJavaScriptEnabled(true);
            getSettings().setDomStorageEnabled(true);
            setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                    // Reset for each navigation, so an earlier failure does not block the HTML of
                    // the next page.
                    failed = false;
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // Errors of images, scripts and other subresources are ignored; only a failed
                    // main document counts.
                    if (request.isForMainFrame()) {
                        failed = true;
                        deliver("");
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // The error handler has already delivered "" for this load, so the HTML is not
                    // delivered a second time.
                    if (failed) {
                        return;
                    }
                    view.evaluateJavascript("document.documentElement.outerHTML", value -> deliver(unquote(value)));
                }
            });
        }

        public void setHtmlCallback(HtmlCallback htmlCallback) {
            this.htmlCallback = htmlCallback;
        }

        private void deliver(String html) {
            if (htmlCallback != null) {
                htmlCallback.onHtml(html);
            }
        }

        // evaluateJavascript returns the string as a JSON literal
        private static String unquote(String value) {
            // A null result, or a JSON value that is not a string such as null, gives "".
            if (value == null || !value.startsWith("\"")) {
                return "";
            }
            try (JsonReader reader = new JsonReader(new StringReader(value))) {
                reader.setLenient(true);
                return reader.nextString();
            } catch (IOException e) {
                return "";
            }
        }
    }
}
