/*
 * Gson TypeToken subclass that captures the generic string-keyed map type for JSON reading.
 */
package com.app.music.fragment2;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HlxAppLoadMapToken extends TypeToken<HashMap<String, Object>> {
    public HlxAppLoadMapToken() {}
}
