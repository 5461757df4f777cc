/*
 * Keeps a process-wide list of favorite entries, each a map of string keys to string values. The
 * list is loaded once from a JSON file in the app's private files directory and written back whole
 * on each save. getInstance creates the single instance lazily under the class lock. The
 * constructor falls back to an empty list when the file is absent, parses to null, or cannot be
 * read. contains and remove match entries by one decoded key, and remove saves right after
 * deleting.
 */
package com.app.music.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public final class FavoriteStore {

    /**
     * Null until the first getInstance call, then shared by every caller.
     */
    public static FavoriteStore instance;

    public final Context appContext;
    public final Gson gson;
    public final ArrayList<HashMap<String, String>> favorites;

    static {
        decode("3a05143b2d13030d090f09050249500d0815");
    }

    public FavoriteStore(Context context) {
        // Holding the application context rather than the caller's keeps this long-lived singleton
        // from retaining an Activity.
        appContext = context.getApplicationContext();
        gson = new Gson();

        File file = new File(appContext.getFilesDir(), decode("3a05143b2d13030d090f09050249500d0815"));

        ArrayList<HashMap<String, String>> loaded;
        if (!file.exists()) {
            loaded = new ArrayList<>();
        } else {
            try (InputStreamReader reader = new InputStreamReader(
                    new FileInputStream(file), decode("0e15067f01"))) {

                Type type = new TypeToken<
                        ArrayList<HashMap<String, String>>
                >() {
                }.getType();

                ArrayList<HashMap<String, String>> list =
                        gson.fromJson(reader, type);

                // Gson yields null for an empty document, and that case becomes an empty list.
                loaded = list != null ? list : new ArrayList<HashMap<String, String>>();

            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
                // A read or parse failure also starts from an empty list; the next save then
                // overwrites the file with only what is held in memory.
                loaded = new ArrayList<HashMap<String, String>>();
            }
        }
        favorites = loaded;
    }

    public static synchronized FavoriteStore getInstance(Context context) {
        if (instance == null) {
            // Later calls ignore their context argument and return this first instance.
            instance = new FavoriteStore(context);
        }
        return instance;
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String decode(String hex) {
        try {
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] raw = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                raw[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 20;
            byte last = (byte) (raw[0] ^ 0x5b);
            raw[0] = last;
            for (int i = 1; i < length; i++) {
                last = (byte) (last ^ raw[i] ^ key);
                raw[i] = last;
            }
            return new String(raw, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public final boolean contains(String id) {
        for (HashMap<String, String> item : favorites) {
            // TextUtils.equals treats two nulls as equal, so a null id matches an entry that lacks
            // the key.
            if (TextUtils.equals(item.get(decode("2e130a")), id)) {
                return true;
            }
        }
        return false;
    }

    public final boolean remove(String id) {
        for (int i = 0; i < favorites.size(); i++) {
            // Only the first matching entry is removed; later entries with the same id stay.
            if (TextUtils.equals(favorites.get(i).get(decode("2e130a")), id)) {
                favorites.remove(i);
                // A false result here means the entry is gone from memory but the file was not
                // rewritten.
                return save();
            }
        }
        return false;
    }

    public final boolean save() {
        // Opening the stream without append truncates the file, so the serialized list replaces
        // all earlier contents.
        File file = new File(appContext.getFilesDir(), decode("3a05143b2d13030d090f09050249500d0815"));

        try (OutputStreamWriter writer = new OutputStreamWriter(
                new FileOutputStream(file), decode("0e15067f01"))) {

            gson.toJson(favorites, writer);
            return true;

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
