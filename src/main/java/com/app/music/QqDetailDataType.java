/*
 * Gson type token that keeps the HashMap<String, Object> generics for JSON object parsing.
 */
package com.app.music;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class QqDetailDataType extends TypeToken<HashMap<String, Object>> {
}
