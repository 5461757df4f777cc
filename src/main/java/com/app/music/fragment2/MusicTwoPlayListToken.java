/*
 * Gson type token for reading a JSON array of plain strings.
 */
package com.app.music.fragment2;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class MusicTwoPlayListToken extends TypeToken<ArrayList<String>> {
}
