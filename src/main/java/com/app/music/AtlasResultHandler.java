/*
 * Handles the string result of a background request for AtlasActivity in one of two variants
 * chosen by index. When the result contains a separator decoded from a short hex key, it slides
 * the list and button into view. It then splits the text after the separator into parts, starts a
 * WelfareTask for each, and wires the button to a ClickRouter. The two variants differ only in the
 * decoder, the key, the task index and the router index.
 */
package com.app.music;

import android.view.Gravity;
import android.view.View;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.app.movie.activity.ClickRouter;
import com.app.niu666.databinding.ActivityAtlasBinding;
import com.app.music.utils.ParsedResultTask;

import java.util.concurrent.Executors;

import com.app.music.utils.LoadingDialog;

public final class AtlasResultHandler extends ParsedResultTask {
    public final AtlasActivity activity;
    public final int index;

    /**
     * The activity supplies the binding whose views are shown, and the index picks the variant for
     * both callbacks.
     */
    public AtlasResultHandler(AtlasActivity atlasActivity, int i) {
        super(1);
        this.index = i;
        this.activity = atlasActivity;
    }

    /**
     * Reads the string as pairs of lowercase hex digits, so "ab" gives (10 << 4) | 11 = 171. It
     * then unmixes the bytes and returns them as UTF-8. An odd final character is ignored, and an
     * empty string fails on bArr[0] and returns an empty string.
     */
    public static String decodeHexKeyA(String str) {
        try {
            byte[] bArr = new byte[str.length() / 2];
            char[] charArray = str.toCharArray();
            for (int i = 0; i < bArr.length; i++) {
                int i2 = i * 2;
                // A character outside 0-9a-f makes indexOf return -1, so the OR yields -1 and the
                // byte becomes 0xFF.
                bArr[i] = (byte) (("0123456789abcdef".indexOf(charArray[i2 + 1]) | ("0123456789abcdef".indexOf(charArray[i2]) << 4)) & 255);
            }
            byte b = 50;
            // Only the first byte is unmixed by XOR alone, and the loop below needs it as the
            // starting previous value.
            byte b3 = (byte) (bArr[0] ^ 40);
            bArr[0] = b3;
            // each byte is chained with the previously decoded byte
            for (int i3 = 1; i3 < bArr.length; i3++) {
                b3 = (byte) (b3 ^ bArr[i3] ^ b);
                bArr[i3] = b3;
            }
            // This String constructor replaces invalid UTF-8 sequences rather than rejecting them.
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Uses the same hex parsing and chained XOR as decodeHexKeyA, with different constants for the
     * first byte and the chain.
     */
    public static String decodeHexKeyB(String str) {
        try {
            byte[] bArr = new byte[str.length() / 2];
            char[] charArray = str.toCharArray();
            for (int i = 0; i < bArr.length; i++) {
                int i2 = i * 2;
                bArr[i] = (byte) (("0123456789abcdef".indexOf(charArray[i2 + 1]) | ("0123456789abcdef".indexOf(charArray[i2]) << 4)) & 255);
            }
            byte b = (byte) (bArr[0] ^ 63);
            bArr[0] = b;
            // each byte is chained with the previously decoded byte
            for (int i3 = 1; i3 < bArr.length; i3++) {
                b = (byte) (b ^ bArr[i3] ^ 118);
                bArr[i3] = b;
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private final void logErrorOne(Exception exc) {
    }

    private final void logErrorTwo(Exception exc) {
    }

    @Override
    public final void onError(Exception exc) {
        // Index 0 routes errors to the first handler and any other index to the second, matching
        // the split in onResult.
        switch (this.index) {
            case 0:
                logErrorOne(exc);
                return;
            default:
                logErrorTwo(exc);
                return;
        }
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.index) {
            case 0:
                // The result must be a String, and the cast sits outside the try, so any other
                // type throws from onResult.
                String str = (String) obj;
                AtlasActivity atlasActivity = this.activity;
                try {
                    // A result without the separator leaves the views unchanged.
                    if (str.contains(decodeHexKeyA("402e3236"))) {
                        // The slide comes in from the bottom over 400 ms; the transition must
                        // begin before the visibility changes so they are animated.
                        TransitionManager.beginDelayedTransition(((ActivityAtlasBinding) atlasActivity.binding).getRoot(), new Slide(Gravity.BOTTOM).setDuration(400L));
                        ((ActivityAtlasBinding) atlasActivity.binding).rv.setVisibility(View.VISIBLE);
                        ((ActivityAtlasBinding) atlasActivity.binding).fab.setVisibility(View.VISIBLE);
                        // LoadingDialog.between cuts out the text after the first separator, and
                        // the split on the separator then yields one part per entry.
                        String[] parts = LoadingDialog.between(str, decodeHexKeyA("402e3236"), "").split(decodeHexKeyA("402e3236"));
                        // split treats the separator as a regular expression and drops trailing
                        // empty parts, so a result ending in the separator adds no empty task.
                        for (String str2 : parts) {
                            // Each part gets its own new cached thread pool, so the tasks run
                            // concurrently, and each task receives this handler.
                            Executors.newCachedThreadPool().execute(new WelfareTask(0, this, str2));
                        }
                        ((ActivityAtlasBinding) atlasActivity.binding).fab.setOnClickListener(new ClickRouter(6, this));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // Follows the same flow as index 0, using decodeHexKeyB, task index 1 and router
                // index 7.
                String str3 = (String) obj;
                AtlasActivity atlasActivity2 = this.activity;
                try {
                    if (str3.contains(decodeHexKeyB("576a7672"))) {
                        TransitionManager.beginDelayedTransition(((ActivityAtlasBinding) atlasActivity2.binding).getRoot(), new Slide(Gravity.BOTTOM).setDuration(400L));
                        ((ActivityAtlasBinding) atlasActivity2.binding).rv.setVisibility(View.VISIBLE);
                        ((ActivityAtlasBinding) atlasActivity2.binding).fab.setVisibility(View.VISIBLE);
                        String[] parts2 = LoadingDialog.between(str3, decodeHexKeyB("576a7672"), "").split(decodeHexKeyB("576a7672"));
                        for (String str4 : parts2) {
                            Executors.newCachedThreadPool().execute(new WelfareTask(1, this, str4));
                        }
                        ((ActivityAtlasBinding) atlasActivity2.binding).fab.setOnClickListener(new ClickRouter(7, this));
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
