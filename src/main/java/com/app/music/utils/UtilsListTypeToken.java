/*
 * Captures ArrayList<HashMap<String, Object>> for Gson deserialization of an array of objects.
 */
package com.app.music.utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class UtilsListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public UtilsListTypeToken() {
    }
}
