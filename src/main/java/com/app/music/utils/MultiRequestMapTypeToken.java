/*
 * Lets Gson deserialize a JSON object as HashMap<String, Object>.
 */
package com.app.music.utils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MultiRequestMapTypeToken extends TypeToken<HashMap<String, Object>> {
    public MultiRequestMapTypeToken() {
    }
}
