/*
 * Gson TypeToken capturing HashMap<String, Object> for parsing one JSON object.
 */
package com.app.music.fragment2;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class WallMapTypeToken1 extends TypeToken<HashMap<String, Object>> {
}
