/*
 * Feeds a playlist screen whose first row is a header and whose later rows are song lists drawn
 * from HashMap items. Because getItemViewType returns the position itself, onCreateView maps type
 * 0 to ItemMusicHeaderBinding and every other type to ItemMusicSonglistBinding. Binding the header
 * starts an HTTP request whose response is handed, together with this adapter and the header
 * binding, to MusicPlayListCallback, and a header button switches the MusicActivity pager to page
 * index 2.
 */
package com.app.music.adapter;

import com.app.music.utils.Shortcuts;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.viewbinding.ViewBinding;

import com.app.music.activity.MusicActivity;
import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ItemMusicHeaderBinding;
import com.app.niu666.databinding.ItemMusicSonglistBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

import com.app.music.http.HttpRequest;
import com.app.music.utils.ListenCountFormatter;

public class MusicPlayListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MusicPlayListAdapter(ArrayList<HashMap<String, Object>> array) {
        super(array);
    }

    // Decodes a hex-encoded string with a rolling XOR
    public static String stringDecrypt(String encrypted, int key) {
        try {
            // Each pair of input characters is packed into one byte from two lookup-string
            // indexes.
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int offset = index * 2;
                int high = "".indexOf(chars[offset]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[offset + 1]) | high);
            }
            // Key 43 gives a mask of 0x2B ^ 0x6A = 0x41.
            byte mask = (byte) (key ^ 0x6a);
            byte current = (byte) (bytes[0] ^ 3);
            bytes[0] = current;
            // Each decoded byte chains on the one before it, so order matters.
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Assumes the adapter's context is a MusicActivity, as the cast requires.
     */
    public static void forwardHeaderClick(MusicPlayListAdapter adapter, View v) {
        ((MusicActivity) adapter.context).getBinding().viewPager.setCurrentItem(2);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Every position is its own view type, e.g. position 3 has type 3 and gets the song-list
        // layout.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup container, int type) {
        if (type == 0) {
            return ItemMusicHeaderBinding.class;
        }
        return ItemMusicSonglistBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> array) {
        // Only position 0 reaches this branch, since the type equals the position.
        if (viewType == 0) {
            ItemMusicHeaderBinding view = (ItemMusicHeaderBinding) binding;
            view.newGo.setOnClickListener(v -> ((MusicActivity) context).getBinding().viewPager.setCurrentItem(2));
            // A new request is sent on every header bind, including rebinds after scrolling, with
            // the header value set to the device's default WebView user agent.
            HttpRequest req = new HttpRequest();
            req.url = stringDecrypt("", 43);
            req.addHeader(stringDecrypt("", 43), WebSettings.getDefaultUserAgent(context));
            // The callback receives the header binding to fill in once the response arrives.
            req.build().enqueue(new MusicPlayListCallback(this, view));
        } else {
            ItemMusicSonglistBinding view = (ItemMusicSonglistBinding) binding;
            view.name.setText(String.valueOf(item.get(stringDecrypt("", 43))));
            // The entry must be decimal text within int range, since Integer.parseInt throws
            // otherwise, and a missing entry becomes the text "null".
            view.listencnt.setText(ListenCountFormatter.formatListenCount(Integer.parseInt(String.valueOf(item.get(stringDecrypt("", 43))))));
            Shortcuts.crossFade(Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 43)))).dontAnimate().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(view.image);
        }
    }
}
