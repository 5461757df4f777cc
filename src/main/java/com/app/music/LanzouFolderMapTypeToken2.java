package com.app.music;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class LanzouFolderMapTypeToken2 extends TypeToken<HashMap<String, Object>> {}
