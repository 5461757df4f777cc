/*
 * Subclasses the AgentWeb WebChromeClient without overriding anything, so every callback keeps the
 * library's behavior.
 */
package com.app.music;

import com.just.agentweb.WebChromeClient;

public final class BrowserChromeClient extends WebChromeClient {
}
