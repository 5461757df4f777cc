/*
 * Turns the text reply of the song-list request into a list of row maps, stores it on the activity
 * and fills its RecyclerView with a MusicKgAdapter. Failure and success both close the shared
 * loading dialog. The static decodeHex supplies the JSON keys here and the URL pieces used by
 * MusicKgClickListener.
 */
package com.app.music;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.niu666.adapter.MusicKgAdapter;
import com.app.niu666.databinding.ActivityMusicKgBinding;
import com.app.music.utils.ParsedResultTask;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import com.app.music.utils.LoadingDialog;

public final class MusicKgLoadCallback extends ParsedResultTask {
    public final MusicKgActivity activity;

    public MusicKgLoadCallback(MusicKgActivity musicKgActivity) {
        super(1);
        this.activity = musicKgActivity;
    }

    // Decodes a hex string XOR-chained with a running key.
    public static String decodeHex(String str) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i = 0; i < length; i++) {
                // Each pair of lowercase hex digits becomes one byte, high digit first; an
                // uppercase or non-hex character makes indexOf return -1 and corrupts that byte,
                // and an odd trailing character is dropped.
                bArr[i] = (byte) ((("0123456789abcdef".indexOf(charArray[i * 2]) << 4) | "0123456789abcdef".indexOf(charArray[(i * 2) + 1])) & 255);
            }
            byte b = 61;
            // The first byte is XORed with 83 (0x53), so hex 7e becomes 0x2d; each later byte is
            // XORed with the already decoded previous byte and with 61. Empty input throws on
            // bArr[0] and falls into the catch.
            bArr[0] = (byte) (bArr[0] ^ 83);
            for (int i2 = 1; i2 < length; i2++) {
                bArr[i2] = (byte) ((bArr[i2] ^ bArr[i2 - 1]) ^ b);
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        LoadingDialog.dialog.dismiss();
    }

    @Override
    public final void onSuccess(Object obj) {
        String result = (String) obj;
        MusicKgActivity activity = this.activity;
        LoadingDialog.dialog.dismiss();
        try {
            HashMap response = (HashMap) GsonFactory.getSingletonGson()
                    .fromJson(result, new TypeToken<HashMap<String, Object>>() {}.getType());
            // Gson reads nested objects in an Object-valued map as LinkedTreeMap, so each level is
            // written back to JSON and reparsed with a typed TypeToken to get a real HashMap and
            // then an ArrayList of HashMaps. A missing key gives null, and the next get throws
            // into the catch.
            HashMap data = (HashMap) GsonFactory.getSingletonGson()
                    .fromJson(GsonFactory.getSingletonGson().toJson(response.get(decodeHex("37382828"))),
                    new TypeToken<HashMap<String, Object>>() {}.getType());
            MusicKgActivity.setSongList(activity,
                    (ArrayList) GsonFactory.getSingletonGson()
                    .fromJson(GsonFactory.getSingletonGson().toJson(data.get(decodeHex("3f38273a3a"))),
                    new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()));
            TransitionManager.beginDelayedTransition(((ActivityMusicKgBinding) activity.binding).rv,
                    new AutoTransition());
            MusicKgAdapter adapter = new MusicKgAdapter(MusicKgActivity.getSongList(activity));
            // Both listeners are MusicKgClickListener, so a row tap and its more button both fetch
            // and play that song.
            adapter.setOnItemClickListener(new MusicKgClickListener(this));
            adapter.setOnMoreClickListener(new MusicKgClickListener(this));
            ((ActivityMusicKgBinding) activity.binding).rv.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Decodes a hex string; each byte is XOR-chained with the previously decoded one.
    public static String decodeString(String encrypted) {
        try {
            byte[] data = new byte[encrypted.length() / 2];
            char[] chars = encrypted.toCharArray();
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            data[0] = (byte) (data[0] ^ 83);
            for (int i = 1; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ 61);
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
