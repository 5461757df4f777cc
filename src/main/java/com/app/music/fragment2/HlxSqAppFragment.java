/*
 * Shows a paged list fetched over HTTP for the id given to the constructor, and owns a MediaPlayer
 * for the rows. lazyLoad starts the pull-to-refresh, whose listener calls refreshData; pulling up
 * calls loadMore; each sends a GET whose callback gets this fragment and the binding. The
 * callbacks and the ticker reach the private player, handler, slider and lists only through the
 * static accessors and setters. onInitView must run before lazyLoad or onDestroyView, since it
 * creates the player and installs both listeners.
 */
package com.app.music.fragment2;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.app.niu666.base.BaseFragment;
import com.app.niu666.databinding.FragmentMusicTwoBinding;
import com.google.android.material.slider.Slider;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import com.app.music.utils.Shortcuts;

public class HlxSqAppFragment extends BaseFragment<FragmentMusicTwoBinding> {
    private MediaPlayer mediaPlayer;
    private Slider seekBar;
    /**
     * listmap holds the rows on screen and morelistmap the rows of a page that has just loaded,
     * and the setters replace either object as a whole.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Offset of the next page, set to 0 on refresh and raised by 20 on each load-more.
     */
    private int ye = 0;
    private boolean is = true;
    private Handler handler = new Handler(Looper.myLooper());
    private Runnable runnable = new com.app.music.activity.ProgressTicker(5, this);
    /**
     * Appended to every request URL; with the no-arg constructor it stays null, and concatenation
     * then adds the text null.
     */
    private String string;

    public HlxSqAppFragment() {
    }

    public HlxSqAppFragment(String string) {
        this.string = string;
    }

    /**
     * Treats time as milliseconds and formats it with a pattern from stringDecrypt, making a new
     * formatter on each call.
     */
    private String formatTime(int time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(stringDecrypt("", 0));
        return sdf.format(date);
    }

    void refreshData(FragmentMusicTwoBinding fragmentMusicTwoBinding, RefreshLayout refreshLayout) {
        ye = 0;
        Shortcuts.httpGet(stringDecrypt("", 0) + string, null, null)
                .execute(new HlxSqRefreshCallback(this, fragmentMusicTwoBinding));
    }

    void loadMore(FragmentMusicTwoBinding fragmentMusicTwoBinding, RefreshLayout refreshLayout) {
        // After a refresh the first load-more asks for offset 20 and the second for 40, until the
        // next refresh resets it.
        ye += 20;
        // The URL is a prefix, then the offset, then a middle part, then the id, so the offset
        // must come before the id.
        Shortcuts.httpGet(stringDecrypt("", 0) + ye + stringDecrypt("", 0) + string, null, null)
                .execute(new HlxSqLoadMoreCallback(this, fragmentMusicTwoBinding));
    }

    // Turns pairs of alphabet indices into bytes, then undoes a chained XOR
    public static String stringDecrypt(String encoded, int key) {
        // Two characters make one byte: the first one's index in the alphabet gives the high four
        // bits and the second's the low four, and an odd final character is dropped.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) (key ^ 0x7c);
            byte value = (byte) (bytes[0] ^ 0x42);
            bytes[0] = value;
            for (int index = 1; index < length; index++) {
                // Each byte is XORed with the previous decoded byte and the key-based mask, so
                // with previous 0x10, input 0x05 and mask 0x01 the result is 0x14.
                value = (byte) (value ^ bytes[index] ^ mask);
                bytes[index] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * These static bridges let code outside the class use private state without public fields.
     */
    public static Handler accessHandler(HlxSqAppFragment fragment) {
        return fragment.handler;
    }

    public static boolean accessIs(HlxSqAppFragment fragment) {
        return fragment.is;
    }

    public static ArrayList accessListmap(HlxSqAppFragment fragment) {
        return fragment.listmap;
    }

    public static MediaPlayer accessMediaPlayer(HlxSqAppFragment fragment) {
        return fragment.mediaPlayer;
    }

    public static ArrayList accessMorelistmap(HlxSqAppFragment fragment) {
        return fragment.morelistmap;
    }

    public static Slider accessSeekBar(HlxSqAppFragment fragment) {
        return fragment.seekBar;
    }

    public static void setListmap(HlxSqAppFragment fragment, ArrayList listmap) {
        fragment.listmap = listmap;
    }

    public static void setMorelistmap(HlxSqAppFragment fragment, ArrayList morelistmap) {
        fragment.morelistmap = morelistmap;
    }

    @Override
    public void lazyLoad() {
        // autoRefresh fires the refresh listener installed in onInitView, so it works only after
        // that has run.
        binding.srl.autoRefresh();
    }


    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicTwoBinding fragmentMusicTwoBinding, FragmentActivity fragmentActivity) {
        // Keeps up to 9999 off-screen rows cached, so scrolling back does not bind them again.
        fragmentMusicTwoBinding.rv.setItemViewCacheSize(9999);
        mediaPlayer = new MediaPlayer();
        fragmentMusicTwoBinding.srl.setOnRefreshListener(
                refreshLayout -> refreshData(fragmentMusicTwoBinding, refreshLayout));
        fragmentMusicTwoBinding.srl.setOnLoadMoreListener(
                refreshLayout -> loadMore(fragmentMusicTwoBinding, refreshLayout));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The released player can't be used again, and a new one is made only when onInitView runs
        // next.
        mediaPlayer.release();
    }
}
