/*
 * Shows a paged song list for a search value. Pull-to-refresh and load-more go through
 * MusicTwoListener to dispatchRefresh or dispatchLoadMore, which build requests through
 * RequestFactory with a page parameter and the search value; MusicTwoRefreshCallback and
 * MusicTwoLoadMoreCallback receive the replies. Unlike MusicOneFragment, paging starts at 1,
 * values travel as request parameters, and no play request is made here. The player is created in
 * onInitView and released in onDestroyView, and static accessors share the lists, flag, player,
 * seek bar, handler and ticker with the helper classes.
 */
package com.app.music.fragment2;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.app.music.activity.ProgressTicker;
import com.app.music.http.RequestBuilder;
import com.app.music.http.RequestFactory;
import com.app.niu666.base.BaseFragment;
import com.app.niu666.databinding.FragmentMusicTwoBinding;
import com.google.android.material.slider.Slider;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class MusicTwoFragment extends BaseFragment<FragmentMusicTwoBinding> {

    /**
     * Page data shared with the callback classes through getListmap and setListmap.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Page number sent as a parameter: refresh resets it to 1 and load-more increments it first,
     * so the first load-more asks for page 2.
     */
    private int ye = 1;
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
    private Runnable runnable = new ProgressTicker(7, this);
    /**
     * Set only by the constructor; a fragment recreated through the no-argument constructor keeps
     * it null.
     */
    private String string;
    /**
     * Null until setSeekBar is called.
     */
    private Slider seekBar;

    public MusicTwoFragment() {
    }

    public MusicTwoFragment(String string) {
        this.string = string;
    }

    @Override //通知懒加载
    public void lazyLoad() {
        // autoRefresh fires the refresh listener as a pull-down would, which ends in refreshList.
        binding.srl.autoRefresh();
    }

    @Override //初始化控件
    public void onInitView(Bundle savedInstanceState, FragmentMusicTwoBinding binding, FragmentActivity requireActivity) {
        // A cache this large keeps nearly every row's view alive instead of rebinding it on
        // scroll.
        binding.rv.setItemViewCacheSize(9999);
        mediaPlayer = new MediaPlayer();
        binding.srl.setOnRefreshListener(new MusicTwoListener(this, binding));
        binding.srl.setOnLoadMoreListener(new MusicTwoListener(this, binding));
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
     * minutes can be shifted by the zone offset.
     */
    private String formatTime(int milliseconds) {
        Date date = new Date(milliseconds);
        SimpleDateFormat sdf = new SimpleDateFormat(stringDecrypt("", 46));
        return sdf.format(date);
    }

    private void refreshList(FragmentMusicTwoBinding binding, RefreshLayout dataSource) {
        // Reset before the parameters are added, so a refresh always requests page 1.
        ye = 1;
        RequestBuilder request = RequestFactory.create();
        request.url = stringDecrypt("", 46);
        request.addParam(stringDecrypt("", 46), stringDecrypt("", 46));
        request.addParam(stringDecrypt("", 46), String.valueOf(ye));
        request.addParam(stringDecrypt("", 46), stringDecrypt("", 46));
        // Sends null as the value when string was never set.
        request.addParam(stringDecrypt("", 46), string);
        request.build().enqueue(new MusicTwoRefreshCallback(this, binding));
    }

    private void loadMoreList(FragmentMusicTwoBinding binding, RefreshLayout dataSource) {
        // Incremented before the parameters are added, so successive calls fetch pages 2, 3, 4.
        ye++;
        RequestBuilder request = RequestFactory.create();
        request.url = stringDecrypt("", 46);
        request.addParam(stringDecrypt("", 46), stringDecrypt("", 46));
        request.addParam(stringDecrypt("", 46), String.valueOf(ye));
        request.addParam(stringDecrypt("", 46), stringDecrypt("", 46));
        request.addParam(stringDecrypt("", 46), string);
        request.build().enqueue(new MusicTwoLoadMoreCallback(this, binding));
    }

    // Entry points used by the listener, holder, ticker and router classes
    public static void dispatchRefresh(MusicTwoFragment fragment, FragmentMusicTwoBinding binding, RefreshLayout dataSource) {
        fragment.refreshList(binding, dataSource);
    }

    public static void dispatchLoadMore(MusicTwoFragment fragment, FragmentMusicTwoBinding binding, RefreshLayout dataSource) {
        fragment.loadMoreList(binding, dataSource);
    }

    public static String formatTimeOf(MusicTwoFragment fragment, int milliseconds) {
        return fragment.formatTime(milliseconds);
    }

    /**
     * The raw ArrayList type drops the element type, so callers get rows without compile-time
     * checks.
     */
    public static ArrayList getListmap(MusicTwoFragment fragment) {
        return fragment.listmap;
    }

    /**
     * Replaces the reference instead of copying into the existing list.
     */
    public static void setListmap(MusicTwoFragment fragment, ArrayList listmap) {
        fragment.listmap = listmap;
    }

    public static ArrayList getMorelistmap(MusicTwoFragment fragment) {
        return fragment.morelistmap;
    }

    public static void setMorelistmap(MusicTwoFragment fragment, ArrayList morelistmap) {
        fragment.morelistmap = morelistmap;
    }

    public static MediaPlayer getMediaPlayer(MusicTwoFragment fragment) {
        return fragment.mediaPlayer;
    }

    public static Slider getSeekBar(MusicTwoFragment fragment) {
        return fragment.seekBar;
    }

    public static void setSeekBar(MusicTwoFragment fragment, Slider seekBar) {
        fragment.seekBar = seekBar;
    }

    public static boolean isLoadable(MusicTwoFragment fragment) {
        return fragment.is;
    }

    public static void setLoadable(MusicTwoFragment fragment, boolean is) {
        fragment.is = is;
    }

    public static Handler getHandler(MusicTwoFragment fragment) {
        return fragment.handler;
    }

    public static Runnable getRunnable(MusicTwoFragment fragment) {
        return fragment.runnable;
    }

    // Decodes an obfuscated string literal; returns "" if decoding fails.
    public static String stringDecrypt(String encoded, int seed) {
        try {
            // Each pair of characters forms one byte from two nibbles found by their positions in
            // a digit alphabet, so n characters give n/2 bytes.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            int index = 1;
            // Unlike MusicOneFragment, the key is the seed XOR 1 and the first byte is also XORed
            // with 0x22 before chaining; each later byte is the previous output XOR the input XOR
            // the key.
            byte key = (byte) (seed ^ 1);
            byte previous = (byte) (bytes[0] ^ 0x22);
            bytes[0] = previous;
            for (; index < length; index++) {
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
