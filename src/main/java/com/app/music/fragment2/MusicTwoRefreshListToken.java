/*
 * Gson type token that reads a JSON array into HashMap rows.
 */
package com.app.music.fragment2;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class MusicTwoRefreshListToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
