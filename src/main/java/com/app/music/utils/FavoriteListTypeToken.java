/*
 * Lets Gson deserialize a JSON array of objects as ArrayList<HashMap<String, Object>>.
 */
package com.app.music.utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class FavoriteListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public FavoriteListTypeToken() {
    }
}
