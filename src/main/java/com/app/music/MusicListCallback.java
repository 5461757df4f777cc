/*
 * Handles the reply of a song-list request. It closes the shared loading dialog, parses the reply
 * text as JSON and takes a list out of a nested object. It stores that list on the music activity
 * and shows it in the recycler view through a new adapter. Item clicks and more-button clicks both
 * go to MusicItemCallback instances that hold this callback, which is how they reach the activity.
 * The JSON keys are produced at run time by decryptHexXor.
 */
package com.app.music;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.niu666.adapter.MusicWyyAdapter;
import com.app.niu666.databinding.ActivityMusicQqBinding;
import com.app.music.utils.ParsedResultTask;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import com.app.music.utils.LoadingDialog;

// 解析歌曲列表并绑定到列表适配器
public final class MusicListCallback extends ParsedResultTask {
    /**
     * Activity whose stored list and binding are updated; MusicItemCallback and PlayUrlCallback
     * reach it through this field.
     */
    public final MusicWyyActivity musicActivity;

    public MusicListCallback(MusicWyyActivity musicActivity) {
        super(1);
        this.musicActivity = musicActivity;
    }

    @Override
    public void onSuccess(Object result) {
        String s = (String) result;
        MusicWyyActivity musicActivity = this.musicActivity;

        // Dismissed before parsing, so the loading indicator closes even when parsing fails.
        LoadingDialog.dialog.dismiss();

        try {
            HashMap<String, Object> bean = GsonFactory.getSingletonGson().fromJson(s, new TypeToken<HashMap<String, Object>>() {}.getType());
            // Writing the nested value back to JSON and parsing it again turns Gson's generic
            // object into a HashMap. If the key is missing, this yields null and the lookup below
            // throws. The catch swallows that, leaving the previous list and adapter in place.
            HashMap<String, Object> data = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson((bean.get(decryptHexXor("7b4b4a5a4544")))), new TypeToken<HashMap<String, Object>>() {}.getType());
            MusicWyyActivity.setMusicList(musicActivity, GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(data.get(decryptHexXor("7a405d5548"))), new WyyListType().getType()));
            // The transition is started before the adapter is swapped so the change is animated.
            TransitionManager.beginDelayedTransition(((ActivityMusicQqBinding) musicActivity.binding).rv, new AutoTransition());
            MusicWyyAdapter mAdapter = new MusicWyyAdapter(MusicWyyActivity.getMusicList(musicActivity));
            mAdapter.setOnItemClickListener(new MusicItemCallback(this));
            mAdapter.setOnMoreClickListener(new MusicItemCallback(this));
            ((ActivityMusicQqBinding) musicActivity.binding).rv.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception e) {
        LoadingDialog.dialog.dismiss();
    }

    // ─── 解密方法 ─────────────────────────────────────────────────

    public static String decryptHexXor(String encoded) {
        // Turns each pair of lowercase hex characters into a byte. The first byte is XORed with
        // 0x09, and each later byte with the previous decoded byte and 92. The bytes are then read
        // as UTF-8. An odd trailing character is ignored. Any exception, including the one raised
        // for an empty input, makes the method return an empty string.
        byte key = (byte) 92; try { String hexChars = "0123456789abcdef"; int byteLen = encoded.length() / 2; char[] chars = encoded.toCharArray(); byte[] data = new byte[byteLen]; for (int i = 0; i < byteLen; i++) { int high = hexChars.indexOf(chars[i*2]); int low = hexChars.indexOf(chars[i*2+1]); data[i] = (byte) ((high << 4) | low); } byte prevByte = (byte) 0x09; data[0] = (byte) (data[0] ^ prevByte); prevByte = data[0]; for (int i = 1; i < byteLen; i++) { data[i] = (byte) (data[i] ^ prevByte ^ key); prevByte = data[i]; } return new String(data, "UTF-8"); } catch (Exception e) { e.printStackTrace(); return ""; }
    }
}
