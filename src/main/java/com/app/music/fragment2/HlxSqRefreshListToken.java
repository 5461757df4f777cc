/*
 * Gson type token for a list of string-keyed maps, kept separate from the load-more token.
 */
package com.app.music.fragment2;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/** @noinspection ALL */
class HlxSqRefreshListToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
  public HlxSqRefreshListToken() {}
}
