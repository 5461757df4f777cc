/*
 * Captures ArrayList<HashMap<String, Object>> so Gson can build that generic list from a JSON
 * array.
 */
package com.app.music.utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class MultiRequestListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public MultiRequestListTypeToken() {
    }
}
