/*
 * Gson type token that makes fromJson return a HashMap<String, Object> for a JSON object.
 */
package com.app.music;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class QqResultType extends TypeToken<HashMap<String, Object>> {
}
