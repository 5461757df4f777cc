package com.app.music.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.transition.TransitionManager;

import com.app.music.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.transition.MaterialContainerTransform;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

// The app's one UI and text helper: the shared loading dialog, text cutting, rounded backgrounds,
// dp conversion and a few small tools.
public final class LoadingDialog {
    public static AlertDialog dialog;

    // ---- loading dialog (the shape of FirstActivity's own loading dialog)

    public static void show(Context context) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog = new MaterialAlertDialogBuilder(context).create();
        dialog.setView(View.inflate(context, R.layout.loading, null));
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels / 5 * 3;
        params.height = context.getResources().getDisplayMetrics().widthPixels / 5 * 3;
        params.dimAmount = 0.6f;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setWindowAnimations(R.style.nonAnimation);
    }

    // The quality choice of a song (its id; the screen's CoordinatorLayout): the reply goes to UpdateCheckCallback
    // mode 0. The address of this request (its reply: the song's entry with its qualities) is in the tree in no
    // form, so it is left empty here; the id at its end is a guess.
    public static void show(Context context, String id, View root) {
        show(context);
        Shortcuts.httpGet("" + id, null, null).enqueue(new UpdateCheckCallback(context, id, (CoordinatorLayout) root));
    }

    // ---- text between two markers

    // The text after the first `start` up to the next `end`; "" start = from the beginning, "" end = to the end.
    // No marker: "".
    public static String between(String text, String start, String end) {
        if (text == null) {
            return "";
        }
        int from = 0;
        if (start != null && !start.isEmpty()) {
            int i = text.indexOf(start);
            if (i < 0) {
                return "";
            }
            from = i + start.length();
        }
        int to = text.length();
        if (end != null && !end.isEmpty()) {
            to = text.indexOf(end, from);
            if (to < 0) {
                return "";
            }
        }
        return text.substring(from, to);
    }

    // ---- rounded background (dp radii: top-left, top-right, bottom-left, bottom-right)

    public static void setCorners(Context context, View view, int topLeft, int topRight, int bottomLeft, int bottomRight) {
        MaterialShapeDrawable drawable = new MaterialShapeDrawable(ShapeAppearanceModel.builder()
                .setTopLeftCorner(CornerFamily.ROUNDED, dpToPx(context, topLeft))
                .setTopRightCorner(CornerFamily.ROUNDED, dpToPx(context, topRight))
                .setBottomLeftCorner(CornerFamily.ROUNDED, dpToPx(context, bottomLeft))
                .setBottomRightCorner(CornerFamily.ROUNDED, dpToPx(context, bottomRight))
                .build());
        drawable.setFillColor(ColorStateList.valueOf(Color.WHITE));
        drawable.setElevation(dpToPx(context, 12));
        drawable.setShadowColor(0xffffff);
        drawable.initializeElevationOverlay(context);
        ViewCompat.setBackground(view, drawable);
    }

    // ---- dp to px

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---- small tools

    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes;
        int unit = -1;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.ROOT, "%.2f%s", size, units[unit]);
    }

    // A frame of the video at the address (runs off the UI thread); null when none can be read.
    public static Bitmap createThumbnail(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap<>());
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static String readClipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    // Deletes a file or a directory with its contents; null is ignored.
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }

    // Milliseconds as m:ss.
    public static String formatTime(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
    }

    // Morphs `from` into `to` inside `root`: `to` is shown, `from` hidden.
    public static void animateSwitch(View root, View from, View to) {
        MaterialContainerTransform transform = new MaterialContainerTransform();
        transform.setStartView(from);
        transform.setEndView(to);
        transform.addTarget(to);
        transform.setScrimColor(Color.TRANSPARENT);
        TransitionManager.beginDelayedTransition((ViewGroup) root, transform);
        from.setVisibility(View.INVISIBLE);
        to.setVisibility(View.VISIBLE);
    }

    // Size of the app's caches as text, read before they are cleared.
    public static String cacheSizeText(Context context) throws Exception {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    private static long folderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += folderSize(child);
        }
        return size;
    }

    // Decoder of the code's hidden strings, in the stripped form of the tree's decoders: the alphabet and
    // the charset are not in the tree, so it decodes nothing and gives "".
    public static String decode(String str) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
