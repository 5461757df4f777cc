/*
 * Shows a paged music list fetched over HTTP, with a MediaPlayer, a Handler and a ProgressTicker
 * runnable held by the fragment. lazyLoad starts a refresh. A refresh resets the offset ye to 0
 * and requests a decoded URL followed by string. A load-more raises ye by 20 and places it in the
 * URL. Responses go to HlxAppRefreshCallback and HlxAppLoadMoreCallback. Public static getters and
 * setters expose the lists, player, handler, seek bar and the is flag to other classes. The player
 * is created in onInitView and released in onDestroyView.
 */
package com.app.music.fragment2;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.app.music.activity.ProgressTicker;
import com.app.niu666.base.BaseFragment;
import com.app.niu666.databinding.FragmentMusicTwoBinding;
import com.google.android.material.slider.Slider;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import com.app.music.utils.Shortcuts;

public class HlxAppFragment extends BaseFragment<FragmentMusicTwoBinding> {

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();

    /**
     * Item offset rather than page number: 0 after a refresh, then 20, 40 and so on with each
     * load-more.
     */
    private int ye = 0;

    /**
     * Starts true and is only read here, through isLoadable.
     */
    private boolean is = true;


    private String string;

    private MediaPlayer mediaPlayer;

    private Slider seekBar;

    public HlxAppFragment() {
    }

    public HlxAppFragment(String string) {
        this.string = string;
    }

    /**
     * myLooper is taken from the thread that constructs the fragment. On a thread without a Looper
     * it is null, and the Handler constructor then throws.
     */
    private Handler handler = new Handler(Looper.myLooper());

    private Runnable runnable = new ProgressTicker(4, this);

    @Override
    public void lazyLoad() {
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle stateSerializable, FragmentMusicTwoBinding viewBinding, FragmentActivity activity) {
        viewBinding.rv.setItemViewCacheSize(9999);

        // A new player is made each time the view is built, paired with the release in
        // onDestroyView.
        mediaPlayer = new MediaPlayer();

        viewBinding.srl.setOnRefreshListener(refreshLayout -> refreshData(viewBinding, refreshLayout));

        viewBinding.srl.setOnLoadMoreListener(refreshLayout -> loadMore(viewBinding, refreshLayout));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A released MediaPlayer can no longer be used. A later onInitView replaces it with a new
        // instance.
        mediaPlayer.release();
    }

    void refreshData(FragmentMusicTwoBinding viewBinding, RefreshLayout refreshLayout) {
        ye = 0;
        // A refresh sends no offset: the URL is just the decoded prefix followed by string.
        Shortcuts.httpGet(stringDecrypt("", 102) + string, null, null)
                .enqueue(new HlxAppRefreshCallback(this, viewBinding));
    }


    void loadMore(FragmentMusicTwoBinding viewBinding, RefreshLayout refreshLayout) {
        // The offset goes into the URL between two decoded parts, with string appended last. For
        // example, the first load-more after a refresh sends 20.
        ye += 20;
        Shortcuts.httpGet(stringDecrypt("", 102) + ye
                + stringDecrypt("", 102) + string, null, null)
                .enqueue(new HlxAppLoadMoreCallback(this, viewBinding));
    }

    /**
     * Treats the milliseconds as an instant since the epoch and formats it with a decoded pattern
     * in the default time zone.
     */
    private String formatTime(int milliseconds) {
        Date date = new Date(milliseconds);
        SimpleDateFormat sdf = new SimpleDateFormat(stringDecrypt("", 102));
        return sdf.format(date);
    }

    // Static accessors for the fragment state
    public static Handler getHandler(HlxAppFragment fragment) {
        return fragment.handler;
    }

    public static boolean isLoadable(HlxAppFragment fragment) {
        return fragment.is;
    }

    public static ArrayList getListmap(HlxAppFragment fragment) {
        return fragment.listmap;
    }

    public static MediaPlayer getMediaPlayer(HlxAppFragment fragment) {
        return fragment.mediaPlayer;
    }

    public static ArrayList getMorelistmap(HlxAppFragment fragment) {
        return fragment.morelistmap;
    }

    public static Slider getSeekBar(HlxAppFragment fragment) {
        return fragment.seekBar;
    }

    /**
     * Replaces the field's reference. Anything still holding the old list keeps seeing the old
     * list.
     */
    public static void setListmap(HlxAppFragment fragment, ArrayList listmap) {
        fragment.listmap = listmap;
    }

    public static void setMorelistmap(HlxAppFragment fragment, ArrayList morelistmap) {
        fragment.morelistmap = morelistmap;
    }


    /**
     * Same decoding scheme as in the other fragments: the first byte is unmasked with 0x21, and
     * with offset 102 keyValue is 102 ^ 0x4e = 0x28.
     */
    public static String stringDecrypt(String string, int offset) {

        try {

            final String KEY = "";

            int byteArrayLength = string.length() / 2;

            char[] chars = string.toCharArray();

            byte[] bytes = new byte[byteArrayLength];

            for (int i = 0; i < byteArrayLength; i++) {

                byte high = (byte) (KEY.indexOf(chars[i * 2]) << 4);

                byte low = (byte) KEY.indexOf(chars[i * 2 + 1]);

                bytes[i] = (byte) (high | low);

            }

            // Decrypt

            byte keyValue = (byte) (offset ^ 0x4e);

            byte previous = (byte) (bytes[0] ^ 0x21);

            bytes[0] = previous;

            for (int i = 1; i < byteArrayLength; i++) {

                previous = (byte) (bytes[i] ^ previous ^ keyValue);

                bytes[i] = previous;

            }

            return new String(bytes, "");

        } catch (Exception e) {

            e.printStackTrace();

            return "";

        }

    }


}
