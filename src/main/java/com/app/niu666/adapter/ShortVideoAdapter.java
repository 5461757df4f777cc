/*
 * Binds HashMap records to ItemShortVideoBinding rows by showing a name and a size formatted from
 * a numeric field, then choosing how to fill the image by testing a field's text. One match loads
 * the image through Glide and hides the play card. The other shows the play card and builds a
 * thumbnail on a background thread, then sets it on the UI thread. The two tests are independent,
 * so both branches can run for the same row. dispatchLoadCover runs the thumbnail work for callers
 * outside onBindView.
 */
package com.app.niu666.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import com.app.music.utils.Shortcuts;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ItemShortVideoBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import com.app.music.utils.LoadingDialog;

public class ShortVideoAdapter extends BaseAdapter<HashMap<String, Object>> {

    // Decodes a hex string and undoes a chained XOR over its bytes.
    public static String stringDecrypt(String input, int k) {
        // Same hex-pair decoding as in the other adapters, with 0xE applied to the first byte and
        // k ^ 6 chained through the remaining bytes.
        try {
            int capacity = input.length() / 2;
            char[] content = input.toCharArray();
            byte[] buffer = new byte[capacity];
            for (int i = 0; i < capacity; i++) {
                int highNibble = "".indexOf(content[i * 2]) << 4;
                int lowNibble = "".indexOf(content[i * 2 + 1]);
                buffer[i] = (byte) (highNibble | lowNibble);
            }
            byte processed = (byte) (buffer[0] ^ 0xE);
            buffer[0] = processed;
            for (int i = 1; i < capacity; i++) {
                processed = (byte) (buffer[i] ^ processed ^ (k ^ 6));
                buffer[i] = processed;
            }
            return new String(buffer, "");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }
    // Loads a video row's cover frame off the UI thread (the body of onBindView's video branch).
    public static void dispatchLoadCover(ShortVideoAdapter adapter, HashMap<String, Object> data, ItemShortVideoBinding binding) {
        // Each call creates a new cached thread pool. adapter.context must be an Activity, because
        // the result is posted with runOnUiThread, and views may only be changed on the UI thread.
        Executors.newCachedThreadPool().execute(() -> {
            Bitmap bitmap = LoadingDialog.createThumbnail(String.valueOf(data.get(stringDecrypt("", 93))));
            ((Activity) adapter.context).runOnUiThread(() -> {
                // The binding is captured, so the bitmap is set on whatever row this binding shows
                // when the task finishes.
                binding.image.setImageBitmap(bitmap);
            });
        });
    }

    public ShortVideoAdapter(ArrayList<HashMap<String, Object>> datas) {
        super(datas);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        // Uses the row index as its type, so each position gets a distinct type value.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemShortVideoBinding.class;
    }

    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> datas) {
        ItemShortVideoBinding binding = (ItemShortVideoBinding) viewBinding;
        binding.name.setText(String.valueOf(data.get(stringDecrypt("", 93))));
        // The field's text, after one decoded substring is replaced by another, must parse as a
        // number; otherwise parseDouble throws NumberFormatException, which is not caught here.
        // Math.round gives a long, so 1536.6 becomes 1537 before formatting.
        double bytes = Double.parseDouble(String.valueOf(data.get(stringDecrypt("", 93))).replace(stringDecrypt("", 93), stringDecrypt("", 93)));
        String size = LoadingDialog.formatSize(Math.round(bytes));
        binding.size.setText(size);
        if (String.valueOf(data.get(stringDecrypt("", 93))).contains(stringDecrypt("", 93))) {
            binding.content.setText(stringDecrypt("", 93));
            binding.playCard.setVisibility(View.INVISIBLE);
            Shortcuts.crossFade(Glide.with(context).load(String.valueOf(data.get(stringDecrypt("", 93)))).dontAnimate().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE)).into(binding.image);
        }
        // This test does not depend on the first one. If both match, the content text and
        // play-card visibility from this branch win, and the image receives both a Glide load and
        // a thumbnail.
        if (String.valueOf(data.get(stringDecrypt("", 93))).contains(stringDecrypt("", 93))) {
            binding.content.setText(stringDecrypt("", 93));
            binding.playCard.setVisibility(View.VISIBLE);
            // Every bind that reaches this line creates a fresh pool for one thumbnail task.
            Executors.newCachedThreadPool().execute(() -> {
                Bitmap bitmap = LoadingDialog.createThumbnail(String.valueOf(data.get(stringDecrypt("", 93))));
                ((Activity) context).runOnUiThread(() -> {
                    binding.image.setImageBitmap(bitmap);
                });
            });
        }
    }
}
