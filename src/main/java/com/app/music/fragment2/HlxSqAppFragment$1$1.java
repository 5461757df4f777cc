package com.app.music.fragment2;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/** @noinspection ALL */
class HlxSqAppFragment$1$1 extends TypeToken<HashMap<String, Object>> {
  public HlxSqAppFragment$1$1() {}
}
