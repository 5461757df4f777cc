/*
 * Handles the reply to a per-song request in one of two modes chosen by type: 0 extracts five
 * fields and passes them to the activity's play method, any other value starts a background
 * download of the song with Aria and shows a Snackbar with an action. Both modes first close the
 * loading dialog, cut the reply at a marker and unwrap a nested object the same way
 * MusicKgLoadCallback does. Each mode decodes its keys with its own helper, decodeHex or
 * decodeHexAlt, which differ only in their constants.
 */
package com.app.music;

import com.app.niu666.databinding.ActivityMusicKgBinding;
import com.app.music.utils.FileNameUtils;
import com.app.music.utils.ParsedResultTask;
import com.app.movie.activity.ClickRouter;
import com.arialyy.aria.core.Aria;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.HashMap;

import com.app.music.utils.LoadingDialog;
import com.google.android.material.snackbar.Snackbar;
import com.app.music.utils.StoragePaths;

public final class MusicKgResultCallback extends ParsedResultTask {
    public final int type;
    public final MusicKgLoadCallback owner;

    public MusicKgResultCallback(MusicKgLoadCallback musicKgLoadCallback, int i) {
        super(1);
        this.type = i;
        this.owner = musicKgLoadCallback;
    }

    // Decodes a hex string XOR-chained with a running key.
    public static String decodeHex(String hex) {
        try {
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                int low = "0123456789abcdef".indexOf(chars[pos + 1]);
                bytes[i] = (byte) (high | low);
            }
            // Same scheme as MusicKgLoadCallback.decodeHex, but with first-byte key 0x02 and
            // running key 0x01; hex 03 decodes to byte 0x01.
            byte k = 0x01;
            byte b = (byte) (bytes[0] ^ 0x02);
            bytes[0] = b;
            for (int i = 1; i < len; i++) {
                // b holds the previous decoded byte, so changing one input byte changes that byte
                // and every byte after it.
                b = (byte) (bytes[i] ^ b ^ k);
                bytes[i] = b;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same loop as decodeHex with first-byte key 0x1C and running key 0x41, so a string meant for
     * one helper gives different text through the other.
     */
    public static String decodeHexAlt(String encrypted) {
        try {
            int length = encrypted.length() / 2;
            char[] c = encrypted.toCharArray();
            byte[] bytes = new byte[length];

            for (int i = 0; i < length; i++) {
                int high = "0123456789abcdef".indexOf(c[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(c[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }

            byte k = 0x41;
            byte last = (byte) (bytes[0] ^ 0x1C);
            bytes[0] = last;

            for (int i = 1; i < length; i++) {
                last = (byte) (bytes[i] ^ last ^ k);
                bytes[i] = last;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        // Both modes only close the dialog, so a network failure shows nothing further.
        switch (type) {
            case 0:
                LoadingDialog.dialog.dismiss();
                return;
            default:
                LoadingDialog.dialog.dismiss();
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (type) {
            case 0: {
                String result = (String) obj;
                LoadingDialog.dialog.dismiss();
                // Null or empty replies are skipped after the dialog is already closed.
                if (result != null) {
                    try {
                        if (!result.isEmpty()) {
                            // lastIndexOf plus one keeps the text up to and including the first
                            // character of the last marker occurrence, dropping anything after it.
                            String trimmed = result.trim();
                            // Cut off anything after the last end marker
                            String json = trimmed.contains(decodeHex("7f07"))
                                    ? trimmed.substring(0, trimmed.lastIndexOf(decodeHex("7f07")) + 1) : trimmed;
                            HashMap response = (HashMap) GsonFactory.getSingletonGson()
                                    .fromJson(json, new TypeToken<HashMap<String, Object>>() {}.getType());
                            // Round-trips the nested value through JSON to get a HashMap; if the
                            // key is missing, data is null and the next get lands in the catch.
                            HashMap data = (HashMap) GsonFactory.getSingletonGson()
                                    .fromJson(GsonFactory.getSingletonGson().toJson(response.get(decodeHex("66041414"))),
                                    new TypeToken<HashMap<String, Object>>() {}.getType());
                            // String.valueOf turns an absent field into the text null rather than
                            // a null reference, so play always receives five non-null strings in
                            // this order.
                            owner.activity.play(String.valueOf(data.get(decodeHex("77061f"))),
                                    String.valueOf(data.get(decodeHex("72180b"))),
                                    String.valueOf(data.get(decodeHex("6c0e0d09"))),
                                    String.valueOf(data.get(decodeHex("6312071c1b06"))),
                                    String.valueOf(data.get(decodeHex("6e1f10"))));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                String result = (String) obj;
                MusicKgLoadCallback loadCallback = owner;
                LoadingDialog.dialog.dismiss();
                if (result != null) {
                    try {
                        if (!result.isEmpty()) {
                            String trimmed = result.trim();
                            // Cut off anything after the last end marker
                            String json = trimmed.contains(decodeHexAlt("6147"))
                                    ? trimmed.substring(0, trimmed.lastIndexOf(decodeHexAlt("6147")) + 1) : trimmed;
                            HashMap response = (HashMap) GsonFactory.getSingletonGson()
                                    .fromJson(json, new TypeToken<HashMap<String, Object>>() {}.getType());
                            HashMap data = (HashMap) GsonFactory.getSingletonGson()
                                    .fromJson(GsonFactory.getSingletonGson().toJson(response.get(decodeHexAlt("78445454"))),
                                    new TypeToken<HashMap<String, Object>>() {}.getType());
                            MusicKgActivity activity = loadCallback.activity;
                            // Aria queues a download of one reply field with its permission and
                            // path-occupied checks skipped; the file path joins the storage root,
                            // the app name and two reply fields passed through
                            // FileNameUtils.sanitize, with fixed decoded pieces between and after
                            // them.
                            Aria.download(activity.context)
                                    .load(String.valueOf(data.get(decodeHexAlt("69465f"))))
                                    .ignoreCheckPermissions().ignoreFilePathOccupy()
                                    .setExtendField(decodeHexAlt("f5376d1b0a72"))
                                    .setFilePath(StoragePaths.getRootPath()
                                    + decodeHexAlt("33") + activity.getString(R.string.app_name)
                                    + decodeHexAlt("3387376d1b0a72ff")
                                    + FileNameUtils.sanitize(String.valueOf(data.get(decodeHexAlt("7d52475c5b46"))))
                                    + decodeHexAlt("3c4c4c")
                                    + FileNameUtils.sanitize(String.valueOf(data.get(decodeHexAlt("724e4d49"))))
                                    + decodeHexAlt("32025c02")).create();
                            // Duration 0 is Snackbar.LENGTH_LONG; anchoring to the bottom view
                            // keeps the bar above it, and its action goes to ClickRouter case 13
                            // with this callback.
                            Snackbar snackbar = Snackbar.make(((ActivityMusicKgBinding) activity.binding)
                                    .getRoot(), decodeHexAlt("f9134415104d1f2e6b042c79151d72221441192c5e3e0848"), 0);
                            snackbar.setAnchorView(((ActivityMusicKgBinding) activity.binding).bottom);
                            snackbar.setAction(decodeHexAlt("f92d45291a7f"), new ClickRouter(13, this));
                            snackbar.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }
    }
}
