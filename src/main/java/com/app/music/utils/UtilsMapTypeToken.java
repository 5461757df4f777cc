/*
 * Captures HashMap<String, Object> so Gson can build it from JSON.
 */
package com.app.music.utils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class UtilsMapTypeToken extends TypeToken<HashMap<String, Object>> {
    public UtilsMapTypeToken() {
    }
}
