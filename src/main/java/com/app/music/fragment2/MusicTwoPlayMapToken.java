/*
 * Gson type token for reading a JSON object as a map.
 */
package com.app.music.fragment2;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicTwoPlayMapToken extends TypeToken<HashMap<String, Object>> {
}
