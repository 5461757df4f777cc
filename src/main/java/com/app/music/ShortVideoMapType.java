package com.app.music;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Holds the full HashMap<String, Object> type so Gson can read one JSON object into a map.
 */
class ShortVideoMapType extends TypeToken<HashMap<String, Object>> {
    public ShortVideoMapType() {
    }
}
