package com.app.music.activity;

import android.content.ComponentName;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;

import com.app.music.CallbackRouter;
import androidx.fragment.app.Fragment;

import com.app.music.R;
import com.app.music.fragment.ImageFragment;
import com.app.music.fragment.LrcFragment;
import com.app.music.fragment.MusicListFragment;
import com.app.music.fragment.MusicTwoFragment;
import com.app.music.fragment.PlayListAllFragment;
import com.app.music.notification.MediaService;
import com.app.niu666.adapter.ViewPager2Adapter;
import com.app.niu666.base.BaseActivity;
import com.app.niu666.databinding.ActivityMusicBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.music.playback.ParseActivityHolder;

/**
 * The music home (song list, playlist grid, categories) and the now-playing sheet (cover, lyrics),
 * connected to MediaService through a media browser.
 */
public class MusicActivity extends BaseActivity<ActivityMusicBinding> {
    /**
     * Static, so one list is shared by every MusicActivity and outlives any single instance.
     */
    public static ArrayList<HashMap<String, Object>> playList = new ArrayList<>();

    public ImageFragment imageFragment;
    public LrcFragment lrcFragment;
    public MusicListFragment musicListFragment;

    private final Handler handler = new Handler(Looper.getMainLooper());
    // Moves the slider, the progress ring and the lyrics to the player's position once a second.
    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            MediaPlayer player = MediaService.getMediaPlayer();
            if (player != null) {
                int position = player.getCurrentPosition();
                binding.progressCircular.setProgress(position);
                // Skipped past the slider's end, since Slider rejects a value above valueTo.
                if (position <= binding.seekbar.getValueTo()) {
                    binding.seekbar.setValue(position);
                }
                // Touched on every tick, so lrcFragment must exist before the ticker starts.
                lrcFragment.lrcView.updateTime(position);
            }
            // Reposts even when no player exists, so the loop runs until onDestroy removes it.
            handler.postDelayed(this, 1000);
        }
    };
    private MediaBrowserCompat mediaBrowser;

    public static Handler getHandler(MusicActivity activity) {
        return activity.handler;
    }

    public static Runnable getUpdateRunnable(MusicActivity activity) {
        return activity.updateRunnable;
    }

    public static void onItemAction(MusicActivity activity, TabLayout.Tab tab, int position) {
        tab.setText(activity.getResources().getStringArray(R.array.music_tab_titles)[position]);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        musicListFragment = new MusicListFragment();
        imageFragment = new ImageFragment();
        lrcFragment = new LrcFragment();
        ArrayList<Fragment> pages = new ArrayList<>(Arrays.asList(musicListFragment, new MusicTwoFragment(), new PlayListAllFragment()));
        // Keeps all three pages alive: limit = size - 1 = 2 for three fragments.
        binding.viewPager.setOffscreenPageLimit(pages.size() - 1);
        binding.viewPager.setAdapter(new ViewPager2Adapter(this, pages));
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new CallbackRouter(8, this)).attach();
        // both sheet pages at once: the position ticker updates the lyrics page before it is ever shown
        binding.sheetViewpager.setOffscreenPageLimit(1);
        binding.sheetViewpager.setAdapter(new ViewPager2Adapter(this, new ArrayList<>(Arrays.asList(imageFragment, lrcFragment))));
        mediaBrowser = new MediaBrowserCompat(this, new ComponentName(this, MediaService.class), new MediaBrowserCompat.ConnectionCallback() {
            @Override
            public void onConnected() {
                // The controller needs the session token, which exists only once the browser has
                // connected.
                MediaControllerCompat controller = new MediaControllerCompat(MusicActivity.this, mediaBrowser.getSessionToken());
                ParseActivityHolder.getInstance().controller = controller;
                controller.registerCallback(new MusicActivityCallback(MusicActivity.this));
            }
        }, null);
        mediaBrowser.connect();
    }

    @Override
    protected void onDestroy() {
        // Removed first, so no tick touches views of a destroyed activity.
        handler.removeCallbacks(updateRunnable);
        // Pairs with connect in initActivity.
        mediaBrowser.disconnect();
        super.onDestroy();
    }
}
