/*
 * Handles the reply of a song-detail request for a song chosen from the list. Both modes close the
 * shared loading dialog and ignore null or empty replies. They trim the text, cut it after the
 * last occurrence of a marker string and parse a nested JSON object. Mode 0 passes five fields to
 * the activity's play method. Other modes queue an Aria download into a folder under the storage
 * root, then show a snackbar whose action goes to a ClickRouter. The list callback supplies the
 * activity, and three helper methods build the keys and path pieces at run time.
 */
package com.app.music;

import com.app.niu666.databinding.ActivityMusicQqBinding;
import com.app.music.utils.FileNameUtils;
import com.app.music.utils.ParsedResultTask;
import com.arialyy.aria.core.Aria;
import com.app.movie.activity.ClickRouter;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.HashMap;

import com.app.music.utils.LoadingDialog;
import com.app.music.utils.StoragePaths;
import com.google.android.material.snackbar.Snackbar;

// mode 为 0 时解析后播放，其他值时解析后下载
public final class PlayUrlCallback extends ParsedResultTask {
    /**
     * Source of the activity, through its musicActivity field.
     */
    public final MusicListCallback listCallback;
    public final int mode;

    public PlayUrlCallback(MusicListCallback callback, int executionMode) {
        super(1);
        this.listCallback = callback;
        this.mode = executionMode;
    }

    @Override
    public void onSuccess(Object result) {
        // Each branch dismisses the dialog first, so it closes whatever the reply holds.
        switch (mode) {
            case 0: {
                String s = (String) result;

                LoadingDialog.dialog.dismiss();

                if (s != null && !s.isEmpty()) {
                    try {
                        String json = s.trim();
                        // Keeps the text up to and including the last occurrence of the marker.
                        // The marker is two hex characters, so it decodes to one byte, and the +1
                        // keeps it. For example, if it last appears at index 40, indexes 0 to 40
                        // remain and anything trailing is dropped before Gson parses it.
                        if (json.contains(decryptHexXorA("497c"))) json = json.substring(0, json.lastIndexOf(decryptHexXorA("497c")) + 1);
                        HashMap<String, Object> bean = GsonFactory.getSingletonGson().fromJson(json, new TypeToken<HashMap<String, Object>>() {}.getType());
                        HashMap<String, Object> data = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson((bean.get(decryptHexXorA("507f6f6f")))), new TypeToken<HashMap<String, Object>>() {}.getType());
                        MusicWyyActivity musicActivity = listCallback.musicActivity;
                        // String.valueOf turns a missing field into the text "null" instead of
                        // failing, so play still runs and receives that text.
                        musicActivity.play(String.valueOf(data.get(decryptHexXorA("417d64"))), String.valueOf(data.get(decryptHexXorA("446370"))), String.valueOf(data.get(decryptHexXorA("5a757672"))), String.valueOf(data.get(decryptHexXorA("55697c67607d"))), String.valueOf(data.get(decryptHexXorA("58646b"))));
                    } catch (Exception e) {
                        // Parse errors are only logged; the user gets no message in this mode.
                        e.printStackTrace();
                    }
                }
                break;
            }
            default: {
                String s = (String) result;
                MusicListCallback outer = this.listCallback;

                LoadingDialog.dialog.dismiss();

                if (s != null && !s.isEmpty()) {
                    try {
                        String json = s.trim();
                        // Same trimming as the play branch, with this branch's own decoding
                        // helper.
                        if (json.contains(decryptHexXorB("6453"))) json = json.substring(0, json.lastIndexOf(decryptHexXorB("6453")) + 1);
                        HashMap<String, Object> bean = GsonFactory.getSingletonGson().fromJson(json, new TypeToken<HashMap<String, Object>>() {}.getType());
                        HashMap<String, Object> data = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson((bean.get(decryptHexXorB("7d504040")))), new TypeToken<HashMap<String, Object>>() {}.getType());
                        final MusicWyyActivity musicActivity = outer.musicActivity;
                        // The save path joins the storage root, the app name and two reply fields
                        // with fixed separators. Only the reply fields go through
                        // FileNameUtils.sanitize, so the fixed pieces must already be valid path
                        // parts.
                        Aria.download(musicActivity.context).load(String.valueOf(data.get(decryptHexXorB("6c524b")))) // 文件下载地址
                                .ignoreCheckPermissions()
                                .ignoreFilePathOccupy() // 忽略文件路径占用
                                .setExtendField(decryptHexXorB("f023790f1e66")) // 设置下载的扩展字段
                                .setFilePath(StoragePaths.getRootPath() + decryptHexXorB("36") + musicActivity.getString(R.string.app_name) + decryptHexXorB("369323790f1e66eb") + FileNameUtils.sanitize(String.valueOf(data.get(decryptHexXorB("784653484f52")))) + decryptHexXorB("395858") + FileNameUtils.sanitize(String.valueOf(data.get(decryptHexXorB("775a595d")))) + decryptHexXorB("37164816")) // 文件保持路径
                                .create(); // 创建并启动下载
                        // A duration of 0 is the value of Snackbar.LENGTH_LONG.
                        Snackbar bar = Snackbar.make(((ActivityMusicQqBinding) musicActivity.binding).getRoot(), decryptHexXorB("fc07500104590b3a7f10386d0109663600550d384a2a1c5c"), 0);
                        // Anchoring to the bottom view places the snackbar above it instead of
                        // over it.
                        bar.setAnchorView(((ActivityMusicQqBinding) musicActivity.binding).bottom);
                        bar.setAction(decryptHexXorB("fc39513d0e6b"), new ClickRouter(15, this));
                        bar.show();
                    } catch (Exception e) {
                        // A failure after the download is queued, for example while building the
                        // snackbar, is only logged; the queued task is not undone.
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onError(Exception e) {
        // Both branches only close the loading dialog and tell the user nothing.
        switch (mode) {
            case 0: {
                LoadingDialog.dialog.dismiss();
                break;
            }
            default:
                LoadingDialog.dialog.dismiss();
                break;
        }
    }

    // ─── 解密方法 ─────────────────────────────────────────────────

    public static String decryptHexXorA(String encoded) {
        // Uses the same scheme as the other helpers, with 0x34 for the first byte and 122 as the
        // chain key. Hex pairs become bytes, the first byte is XORed with 0x34, and each later
        // byte with the previous decoded byte and 122. The result is read as UTF-8, and errors
        // return an empty string.
        byte key = (byte) 122; try { String hexChars = "0123456789abcdef"; int byteLen = encoded.length() / 2; char[] chars = encoded.toCharArray(); byte[] data = new byte[byteLen]; for (int i = 0; i < byteLen; i++) { int high = hexChars.indexOf(chars[i*2]); int low = hexChars.indexOf(chars[i*2+1]); data[i] = (byte) ((high << 4) | low); } byte prevByte = (byte) 0x34; data[0] = (byte) (data[0] ^ prevByte); prevByte = data[0]; for (int i = 1; i < byteLen; i++) { data[i] = (byte) (data[i] ^ prevByte ^ key); prevByte = data[i]; } return new String(data, "UTF-8"); } catch (Exception e) { e.printStackTrace(); return ""; }
    }

    public static String decryptHexXorB(String encoded) {
        // Uses 0x19 for the first byte and 85 as the key. Each byte depends on the one before it,
        // so one wrong character corrupts all decoded text after it, not a single byte.
        byte key = (byte) 85; try { String hexChars = "0123456789abcdef"; int byteLen = encoded.length() / 2; char[] chars = encoded.toCharArray(); byte[] data = new byte[byteLen]; for (int i = 0; i < byteLen; i++) { int high = hexChars.indexOf(chars[i*2]); int low = hexChars.indexOf(chars[i*2+1]); data[i] = (byte) ((high << 4) | low); } byte prevByte = (byte) 0x19; data[0] = (byte) (data[0] ^ prevByte); prevByte = data[0]; for (int i = 1; i < byteLen; i++) { data[i] = (byte) (data[i] ^ prevByte ^ key); prevByte = data[i]; } return new String(data, "UTF-8"); } catch (Exception e) { e.printStackTrace(); return ""; }
    }

    // Decodes a hex string; each byte is XOR-chained with the previously decoded one.
    public static String decodeString(String encrypted) {
        try {
            byte[] data = new byte[encrypted.length() / 2];
            char[] chars = encrypted.toCharArray();
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            data[0] = (byte) (data[0] ^ 0x34);
            for (int i = 1; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ 122);
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
