/*
 * Shows a paged list of songs and plays a chosen one. Pull-to-refresh and load-more on the refresh
 * layout go through MusicOneListener to dispatchRefresh or dispatchLoadMore, which send HTTP GETs
 * built from the page counter and the query string; MusicOneRefreshCallback and
 * MusicOneLoadMoreCallback receive the replies. playMusicOf requests one song with user-agent and
 * query headers and hands the reply to MusicPlayCallback. The player exists only between
 * onInitView and onDestroyView, and static accessors share the lists, flag, player, seek bar,
 * handler and ticker with the helper classes.
 */
package com.app.music.fragment2;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.app.music.utils.Shortcuts;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.app.music.activity.ProgressTicker;
import com.app.music.http.HttpRequest;
import com.app.niu666.base.BaseFragment;
import com.app.niu666.databinding.FragmentMusicOneBinding;
import com.google.android.material.slider.Slider;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class MusicOneFragment extends BaseFragment<FragmentMusicOneBinding> {
    /**
     * Page data shared with the callback classes through getListmap and setListmap.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Page index put into the list URL: refresh resets it to 0 and load-more increments it first,
     * so the first load-more asks for page 1.
     */
    private int ye = 0;
    /**
     * Read and written only through isLoadable and setLoadable by the helper classes.
     */
    private boolean is = true;

    private MediaPlayer mediaPlayer;
    /**
     * Bound to the looper of the thread that builds the fragment, so posted ticks run on that
     * thread.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * Posted through getHandler by other classes and removed in onDestroyView.
     */
    private Runnable runnable = new ProgressTicker(6, this);
    /**
     * Query value appended to the list URLs and to a header in playMusic.
     */
    private String string;
    /**
     * Null until setSeekBar is called.
     */
    private Slider seekBar;

    /**
     * The fragment system recreates fragments through this constructor, and string is not
     * restored, so it stays null until refresh(String) sets it.
     */
    public MusicOneFragment() {
    }

    public MusicOneFragment(String string) {
        this.string = string;
    }

    @Override
    public void lazyLoad() {
        // autoRefresh fires the refresh listener as a pull-down would, which ends in refreshList.
        binding.srl.autoRefresh();
    }

    public void refresh(String string) {
        // Stored before autoRefresh so the reload already uses the new query.
        this.string = string;
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicOneBinding binding, FragmentActivity requireActivity) {
        // A cache this large keeps nearly every row's view alive instead of rebinding it on
        // scroll, trading memory for kept row state.
        binding.rv.setItemViewCacheSize(9999);
        mediaPlayer = new MediaPlayer();
        binding.srl.setOnRefreshListener(new MusicOneListener(this, binding));
        binding.srl.setOnLoadMoreListener(new MusicOneListener(this, binding));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the ticker before release keeps a pending tick from running after the player
        // is released.
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
    }

    /**
     * Treats the duration as an epoch instant formatted in the default time zone, so fields above
     * minutes can be shifted by the zone offset; a new formatter is built per call.
     */
    private String formatTime(int milliseconds) {
        Date date = new Date(milliseconds);
        SimpleDateFormat sdf = new SimpleDateFormat(stringDecrypt("", 77));
        return sdf.format(date);
    }

    private void refreshList(FragmentMusicOneBinding binding, RefreshLayout dataSource) {
        ye = 0;
        Shortcuts.httpGet(stringDecrypt("", 77) + ye + stringDecrypt("", 77) + string
                + stringDecrypt("", 77), null, null).enqueue(new MusicOneRefreshCallback(this, binding));
    }

    private void loadMoreList(FragmentMusicOneBinding binding, RefreshLayout dataSource) {
        // Incremented before the URL is built, so successive calls fetch pages 1, 2, 3.
        ye++;
        Shortcuts.httpGet(stringDecrypt("", 77) + ye + stringDecrypt("", 77) + string
                + stringDecrypt("", 77), null, null).enqueue(new MusicOneLoadMoreCallback(this, binding));
    }

    private void playMusic(HashMap<String, Object> map) {
        HttpRequest build = new HttpRequest();
        // A missing key in the row map becomes the text "null" inside the URL through string
        // concatenation.
        build.url = stringDecrypt("", 77) + map.get(stringDecrypt("", 77)) + stringDecrypt("", 77);
        // Sends the WebView default user agent for the fragment's context.
        build.addHeader(stringDecrypt("", 77), WebSettings.getDefaultUserAgent(context));
        build.addHeader(stringDecrypt("", 77), stringDecrypt("", 77) + string);
        build.build().enqueue(new MusicPlayCallback(0, this, map));
    }

    // Entry points used by the listener, callback, ticker and router classes
    public static void dispatchRefresh(MusicOneFragment fragment, FragmentMusicOneBinding binding, RefreshLayout dataSource) {
        fragment.refreshList(binding, dataSource);
    }

    public static void dispatchLoadMore(MusicOneFragment fragment, FragmentMusicOneBinding binding, RefreshLayout dataSource) {
        fragment.loadMoreList(binding, dataSource);
    }

    public static void playMusicOf(MusicOneFragment fragment, HashMap<String, Object> map) {
        fragment.playMusic(map);
    }

    public static String formatTimeOf(MusicOneFragment fragment, int milliseconds) {
        return fragment.formatTime(milliseconds);
    }

    /**
     * The raw ArrayList type drops the element type, so callers get rows without compile-time
     * checks.
     */
    public static ArrayList getListmap(MusicOneFragment fragment) {
        return fragment.listmap;
    }

    /**
     * Replaces the reference instead of copying into the existing list.
     */
    public static void setListmap(MusicOneFragment fragment, ArrayList listmap) {
        fragment.listmap = listmap;
    }

    public static ArrayList getMorelistmap(MusicOneFragment fragment) {
        return fragment.morelistmap;
    }

    public static void setMorelistmap(MusicOneFragment fragment, ArrayList morelistmap) {
        fragment.morelistmap = morelistmap;
    }

    public static MediaPlayer getMediaPlayer(MusicOneFragment fragment) {
        return fragment.mediaPlayer;
    }

    public static Slider getSeekBar(MusicOneFragment fragment) {
        return fragment.seekBar;
    }

    public static void setSeekBar(MusicOneFragment fragment, Slider seekBar) {
        fragment.seekBar = seekBar;
    }

    public static boolean isLoadable(MusicOneFragment fragment) {
        return fragment.is;
    }

    public static void setLoadable(MusicOneFragment fragment, boolean is) {
        fragment.is = is;
    }

    public static Handler getHandler(MusicOneFragment fragment) {
        return fragment.handler;
    }

    public static Runnable getRunnable(MusicOneFragment fragment) {
        return fragment.runnable;
    }

    // Decodes an obfuscated string literal; returns "" if decoding fails.
    public static String stringDecrypt(String encoded, int seed) {
        try {
            // Each pair of characters forms one byte from two nibbles found by their positions in
            // a digit alphabet, so n characters give n/2 bytes and an odd last character is
            // ignored.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The key depends only on the seed; from index 1 on, each output byte is the previous
            // output XOR the current input XOR the key, so every byte depends on all bytes before
            // it.
            byte key = (byte) (seed ^ 0x3c);
            byte previous = bytes[0];
            bytes[0] = previous;
            for (int index = 1; index < length; index++) {
                previous = (byte) (previous ^ bytes[index] ^ key);
                bytes[index] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
