/*
 * Lists sniffed videos as ItemVideoSniffBinding rows showing a name, a fixed caption, a formatted
 * size and a thumbnail. Text is set directly in onBindView, while the thumbnail work is handed to
 * a UiTaskRunner on a pool thread; loadThumbnail builds the bitmap off the UI thread and
 * setBitmapImage applies it once posted back.
 */
package com.app.niu666.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.music.UiTaskRunner;
import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ItemVideoSniffBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import com.app.music.utils.LoadingDialog;

public class VideoSniffAdapter extends BaseAdapter<HashMap<String, Object>> {
    public VideoSniffAdapter(ArrayList<HashMap<String, Object>> mArray) {
        super(mArray);
    }

    @Override
    public int getItemViewType(int index, HashMap<String, Object> itemData) {
        return index;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemVideoSniffBinding.class;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> itemData, int index, int viewType, ArrayList<HashMap<String, Object>> arrayList) {
        ItemVideoSniffBinding inflate = (ItemVideoSniffBinding) binding;

        // A new cached pool is created on every bind and given the adapter, the item and this
        // row's binding, so the text below is set without waiting for the image.
        Executors.newCachedThreadPool().execute(new UiTaskRunner(this, itemData, inflate, 5));

        inflate.name.setText(String.valueOf(itemData.get(stringDecrypt("", 7))));
        inflate.content.setText(stringDecrypt("", 7));
        // The size value goes through a string replace, is parsed as a double and rounded to a
        // long for formatSize, e.g. 1536.6 rounds to 1537; a value that isn't numeric after the
        // replace throws NumberFormatException.
        inflate.size.setText(LoadingDialog.formatSize(Math.round(Double.parseDouble(String.valueOf(itemData.get(stringDecrypt("", 7))).replace(stringDecrypt("", 7), stringDecrypt("", 7))))));

    }

    public static void setBitmapImage(ItemVideoSniffBinding inflate, Bitmap bitmap) {
        inflate.image.setImageBitmap(bitmap);
    }

    // Runs off the UI thread; posts the thumbnail back to the UI thread
    public static void loadThumbnail(VideoSniffAdapter videoSniffAdapter, HashMap itemData, ItemVideoSniffBinding inflate) {
        // The context must be an Activity or the cast below throws ClassCastException; the lambda
        // captures the bitmap and sets it on the binding this call was given.
        Bitmap bitmap = LoadingDialog.createThumbnail(String.valueOf(itemData.get(stringDecrypt("", 7))));
        ((Activity) videoSniffAdapter.context).runOnUiThread(() -> setBitmapImage(inflate, bitmap));
    }

    // Decodes an obfuscated hex string
    public static String stringDecrypt(String str, int n) {
        try {
            final int length = str.length() / 2;
            final char[] charArray = str.toCharArray();
            final byte[] b = new byte[length];
            for (int b2 = 0; b2 < length; ++b2) {
                b[b2] = (byte)(("".indexOf(charArray[b2 * 2]) << 4) | "".indexOf(charArray[b2 * 2 + 1]));
            }
            // Here the key is n itself, so n = 7 gives 0x07.
            final byte b3 = (byte)n;
            b[0] ^= 0x7D;
            for (int i = 1; i < length; ++i) {
                b[i] = (byte)(b[i] ^ (b[i - 1] ^ b3));
            }
            return new String(b, "");
        }
        catch (Exception value) {
            value.printStackTrace();
            return "";
        }
    }
}
