package com.app.music.fragment2;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicOneFragment$1$3$1 extends TypeToken<HashMap<String, Object>> {
}
