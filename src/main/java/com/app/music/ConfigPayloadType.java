/*
 * Gson type token capturing HashMap<String, Object> for deserializing one JSON object into a map.
 */
package com.app.music;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class ConfigPayloadType extends TypeToken<HashMap<String, Object>> {
}
