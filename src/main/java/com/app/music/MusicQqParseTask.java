/*
 * Handles the response to a song request in one of two modes fixed at construction. Mode 0 takes
 * five fields from the data object and passes them to the activity's play method. Any other mode
 * starts an Aria download of a URL from the response into a file under the app's folder, then
 * shows a snackbar with an action. Both paths close the loading dialog, trim the text, cut it
 * after the last occurrence of a marker and parse it with the shared Gson. Keys, path pieces and
 * labels are decoded from hex by decodeXorA in mode 0 and by decodeXorB otherwise.
 */
package com.app.music;

import com.app.movie.activity.ClickRouter;
import com.app.music.utils.FileNameUtils;
import com.app.music.utils.StoragePaths;
import com.app.music.utils.ParsedResultTask;
import com.arialyy.aria.core.Aria;
import com.hjq.gson.factory.GsonFactory;

import java.util.HashMap;

import com.app.music.utils.LoadingDialog;
import com.google.android.material.snackbar.Snackbar;

public final class MusicQqParseTask extends ParsedResultTask {
    /**
     * Only 0 selects playback; every other value selects the download branch in both onSuccess and
     * onFailure.
     */
    public final int mode;
    public final MusicQqLoadTask holder;

    public MusicQqParseTask(final MusicQqLoadTask holder, int mode) {
        super(1);
        this.mode = mode;
        this.holder = holder;
    }

    // Decodes a hex string whose bytes are chained with a running XOR.
    public static String decodeXorA(String input) {
        // This is the same algorithm as MusicQqLoadTask.decodeXor, with first-byte key 0x49 and
        // chain constant 0x03; empty or malformed input returns an empty string.
        try {
            int len = input.length() / 2;
            final char[] hexChars = input.toCharArray();
            final byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(hexChars[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                data[i] = (byte) (high | low);
            }
            data[0] = (byte) (data[0] ^ 0x49);
            for (int i = 1; i < len; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ 0x03);
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Same scheme as decodeXorA with different keys.
    public static String decodeXorB(String input) {
        try {
            int len = input.length() / 2;
            final char[] hexChars = input.toCharArray();
            final byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(hexChars[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                data[i] = (byte) (high | low);
            }
            data[0] = (byte) (data[0] ^ 0x26);
            for (int i = 1; i < len; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ 0x48);
            }
            // The decoded bytes are read as UTF-8, so n hex pairs can yield fewer than n
            // characters.
            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onSuccess(Object o) {
        String result = (String) o;
        switch (mode) {
            case 0: {
                // The dismiss comes before the null and empty check, so the dialog also closes
                // when the body is empty.
                LoadingDialog.dialog.dismiss();
                if (result != null && !result.isEmpty()) {
                    try {
                        result = result.trim();
                        // Drop anything after the last end marker
                        if (result.contains(decodeXorA("3405"))) {
                            // The +1 keeps only the first character of the marker, so the cut text
                            // ends with it; with the marker at index 9, substring(0, 10) keeps
                            // indices 0 to 9.
                            result = result.substring(0, result.lastIndexOf(decodeXorA("3405")) + 1);
                        }
                        final HashMap<String, Object> root = GsonFactory.getSingletonGson().fromJson(result, new QqDetailResponseType().getType());
                        final HashMap<String, Object> dataNode = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(root.get(decodeXorA("2d061616"))), new QqDetailDataType().getType());
                        // String.valueOf turns a missing field into the text "null" rather than
                        // throwing, so play can receive that string; a missing data object instead
                        // throws and is caught below.
                        holder.activity.play(String.valueOf(dataNode.get(decodeXorA("3c041d"))), String.valueOf(dataNode.get(decodeXorA("391a09"))), String.valueOf(dataNode.get(decodeXorA("270c0f0b"))), String.valueOf(dataNode.get(decodeXorA("2810051e1904"))), String.valueOf(dataNode.get(decodeXorA("251d12"))));
                    } catch (Exception e) {
                        // Parse errors are only printed: nothing plays and the user sees no
                        // message.
                        e.printStackTrace();
                    }
                }
                break;
            }
            default: {
                LoadingDialog.dialog.dismiss();
                if (result != null && !result.isEmpty()) {
                    try {
                        result = result.trim();
                        // Drop anything after the last end marker
                        if (result.contains(decodeXorB("5b4e"))) {
                            result = result.substring(0, result.lastIndexOf(decodeXorB("5b4e")) + 1);
                        }
                        final HashMap<String, Object> root = GsonFactory.getSingletonGson().fromJson(result, new QqExtraResponseType().getType());
                        final HashMap<String, Object> dataNode = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(root.get(decodeXorB("424d5d5d"))), new QqExtraDataType().getType());
                        // The file path is the storage root, the app name, and two response fields
                        // passed through FileNameUtils.sanitize, joined by decoded separators.
                        // ignoreCheckPermissions and ignoreFilePathOccupy make Aria skip its
                        // permission and existing-file checks. create only queues the task; it
                        // does not wait for the download.
                        Aria.download(holder.activity.context).load(String.valueOf(dataNode.get(decodeXorB("534f56")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(decodeXorB("cf3e6412037b")).setFilePath(StoragePaths.getRootPath() + decodeXorB("09") + holder.activity.getString(R.string.app_name) + decodeXorB("098e3e6412037bf6") + FileNameUtils.sanitize(String.valueOf(dataNode.get(decodeXorB("475b4e55524f")))) + decodeXorB("064545") + FileNameUtils.sanitize(String.valueOf(dataNode.get(decodeXorB("48474440")))) + decodeXorB("080b550b")).create();
                        // Duration 0 is Snackbar.LENGTH_LONG.
                        final Snackbar snackbar = Snackbar.make(holder.activity.binding.getRoot(), decodeXorB("c31a4d1c19441627620d25701c147b2b1d48102557370141"), 0);
                        // Anchoring to the bottom view places the snackbar above it instead of
                        // over it.
                        snackbar.setAnchorView(holder.activity.binding.bottom);
                        // A tap on the action is routed through a ClickRouter built with code 14
                        // and this task.
                        snackbar.setAction(decodeXorB("c3244c201376"), new ClickRouter(14, this));
                        snackbar.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Both modes react the same way: the dialog closes and no error is shown.
        switch (mode) {
            case 0: {
                LoadingDialog.dialog.dismiss();
                break;
            }
            default: {
                LoadingDialog.dialog.dismiss();
                break;
            }
        }
    }
}
