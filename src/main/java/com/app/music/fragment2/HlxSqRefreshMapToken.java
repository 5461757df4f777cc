/*
 * Gson type token that captures one string-keyed map for refresh parsing.
 */
package com.app.music.fragment2;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/** @noinspection ALL */
class HlxSqRefreshMapToken extends TypeToken<HashMap<String, Object>> {
  public HlxSqRefreshMapToken() {}
}
