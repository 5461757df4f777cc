/*
 * Turns a JSON response into the song list that the activity shows. onSuccess closes the shared
 * loading dialog and walks down five nested objects to reach the list. It stores the list on the
 * activity and installs a fresh adapter with click handlers on its RecyclerView. Each level is
 * written back to JSON and parsed again into a map type with the shared Gson instance. The key
 * strings are kept as hex and decoded at run time by decodeXor. onFailure only closes the dialog.
 */
package com.app.music;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.niu666.adapter.MusicQqAdapter;
import com.app.music.utils.ParsedResultTask;
import com.hjq.gson.factory.GsonFactory;

import java.util.HashMap;

import com.app.music.utils.LoadingDialog;

public final class MusicQqLoadTask extends ParsedResultTask {
    public final MusicQqActivity activity;

    public MusicQqLoadTask(final MusicQqActivity activity) {
        super(1);
        this.activity = activity;
    }

    // Decodes a hex string whose bytes are chained with a running XOR.
    public static String decodeXor(String input) {
        try {
            int len = input.length() / 2;
            final char[] hexChars = input.toCharArray();
            final byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                // Each pair of hex digits becomes one byte, high digit first; len rounds down, so
                // a trailing odd digit is ignored.
                int high = "0123456789abcdef".indexOf(hexChars[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                data[i] = (byte) (high | low);
            }
            // The first byte is unmasked with a fixed key, and each later byte is XORed with the
            // byte decoded just before it and a constant; for example hex 7831 gives
            // 0x78^0x77=0x0f, then 0x31^0x0f^0x31=0x0f.
            data[0] = (byte) (data[0] ^ 0x77);
            for (int i = 1; i < len; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ 0x31);
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onSuccess(Object o) {
        String result = (String) o;
        // The dialog is closed before parsing, so it goes away even when the JSON below throws.
        LoadingDialog.dialog.dismiss();
        try {
            final HashMap<String, Object> root = GsonFactory.getSingletonGson().fromJson(result, new QqResponseType().getType());
            // If a key is missing, get returns null, Gson writes and reads back null, and the next
            // get throws; the catch then leaves musicList and the adapter unchanged.
            final HashMap<String, Object> dataNode = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(root.get(decodeXor("0526251f5f"))), new QqDataType().getType());
            final HashMap<String, Object> songNode = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(dataNode.get(decodeXor("13342424"))), new QqContentType().getType());
            final HashMap<String, Object> listNode = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(songNode.get(decodeXor("153c3a2c"))), new QqPayloadType().getType());
            final HashMap<String, Object> detailNode = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(listNode.get(decodeXor("042d3038"))), new QqResultType().getType());
            activity.musicList = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(detailNode.get(decodeXor("1b342b36"))), new QqListType().getType());
            // The transition starts before setAdapter, so the swap of the list contents is
            // animated.
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            final MusicQqAdapter adapter = new MusicQqAdapter(activity.musicList);
            // Two separate listener instances each hold this task, which lets the handlers reach
            // the activity and its musicList.
            adapter.setOnItemClickListener(new MusicQqItemClickListener(this));
            adapter.setOnMoreClickListener(new MusicQqItemClickListener(this));
            activity.binding.rv.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        // On a failed request only the dialog is closed; the previous list stays on screen.
        LoadingDialog.dialog.dismiss();
    }

    // Decodes a hex string; each byte is XOR-chained with the previously decoded one.
    public static String decodeString(String encrypted) {
        try {
            byte[] data = new byte[encrypted.length() / 2];
            char[] chars = encrypted.toCharArray();
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            // The unmasking uses the same keys and chaining as decodeXor.
            data[0] = (byte) (data[0] ^ 0x77);
            for (int i = 1; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ 0x31);
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
