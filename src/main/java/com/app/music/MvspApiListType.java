/*
 * Gson type token capturing ArrayList<HashMap<String, Object>> for deserializing JSON arrays of
 * objects.
 */
package com.app.music;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class MvspApiListType extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
