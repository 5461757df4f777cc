package com.app.music.fragment2;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.movie.activity.DialogShowRouter;
import com.app.music.R;
import com.app.music.WelfareCallback;
import com.app.music.utils.LoadingDialog;
import com.app.niu666.adapter.AudioSniffAdapter;
import com.app.niu666.base.BaseFragment;
import com.app.niu666.databinding.DialogMusicPlayBinding;
import com.app.niu666.databinding.FragmentWallBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/** Sniff page listing the audio files that the web page loaded; a row plays in the play sheet. */
public class SniffAudioFragment extends BaseFragment<FragmentWallBinding> {
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private AudioSniffAdapter adapter;
    private MediaPlayer mediaPlayer;
    private Slider seekBar;
    /**
     * Set through setLoadable; while false, tick still reschedules but leaves the slider alone.
     */
    private boolean is = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance, so removeCallbacks cancels exactly the ticks that were posted.
     */
    private final Runnable runnable = this::tick;

    public void addItem(HashMap<String, Object> map) {
        listmap.add(map);
        // Rows can arrive before the view exists; they wait in listmap and appear when the adapter
        // is built over it.
        if (adapter != null) {
            adapter.notifyItemInserted(listmap.size() - 1);
        }
    }

    public static void setLoadable(SniffAudioFragment fragment, boolean loadable) {
        fragment.is = loadable;
    }

    /**
     * Closing the sheet runs its dismiss listener, which stops the ticks and resets the player.
     */
    public static void onAudioCompletion(BottomSheetDialog dialog, MediaPlayer mp) {
        dialog.dismiss();
    }

    public static void onDialogShow(SniffAudioFragment fragment, BottomSheetDialog dialog, DialogMusicPlayBinding binding, DialogInterface dialogInterface) {
        FrameLayout frameLayout = dialog.findViewById(R.id.design_bottom_sheet);
        Objects.requireNonNull(frameLayout);
        // The sheet opens fully expanded; requireNonNull throws if the dialog has no Material
        // sheet container.
        BottomSheetBehavior.from(frameLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity activity) {
        // Rows come only through addItem, so the pull gestures are turned off.
        binding.srl.setEnableRefresh(false);
        binding.srl.setEnableLoadMore(false);
        binding.rv.setLayoutManager(new LinearLayoutManager(activity));
        // One player serves every row: it is reset between plays and released with the view.
        mediaPlayer = new MediaPlayer();
        adapter = new AudioSniffAdapter(listmap);
        adapter.setOnItemClickListener((view, position, item) -> playAudio((HashMap<String, Object>) item));
        binding.rv.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ticks are stopped before release, since tick calls isPlaying, which a released player
        // rejects.
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
    }

    private void playAudio(HashMap<String, Object> map) {
        // The row's link key is the one UiTaskRunner (case 8) stores it under.
        String link = String.valueOf(map.get(WelfareCallback.decodeHexXor5("ff4f186d5d1e")));
        DialogMusicPlayBinding binding = DialogMusicPlayBinding.inflate(LayoutInflater.from(context));
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(binding.getRoot());
        dialog.setOnShowListener(new DialogShowRouter(this, dialog, binding, 7));
        // However the sheet closes, ticks stop and the player goes back to idle, ready for the
        // next row.
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacks(runnable);
            mediaPlayer.reset();
        });
        dialog.show();
        // The window is read after show().
        dialog.getWindow().setWindowAnimations(R.style.ToastAnimationVertical);
        // Only the top two corners are rounded.
        LoadingDialog.setCorners(context, binding.getRoot(), 24, 24, 0, 0);
        binding.title.setText(URLUtil.guessFileName(link, null, null));
        binding.subTitle.setText(link);
        seekBar = binding.seekbar;
        seekBar.addOnSliderTouchListener(new SliderTouchListener(this, mediaPlayer, 2));
        binding.button1.setOnClickListener(v -> dialog.dismiss());
        try {
            // The reset puts the player back to idle, the only state in which setDataSource is
            // allowed.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(link);
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                seekBar.setValueFrom(0);
                // Streams can report a duration of 0 or -1; the floor of 1 keeps valueTo above
                // valueFrom, which the slider requires.
                seekBar.setValueTo(Math.max(mp.getDuration(), 1));
                seekBar.setValue(0);
                handler.post(runnable);
            });
            mediaPlayer.setOnCompletionListener(new DismissOnCompletionListener(dialog, 2));
            // Prepares off the UI thread, and playback starts in the prepared listener.
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private void tick() {
        if (is && seekBar != null && mediaPlayer.isPlaying()) {
            // Clamped because the position can pass valueTo, and the slider rejects values outside
            // its range.
            seekBar.setValue(Math.min(mediaPlayer.getCurrentPosition(), seekBar.getValueTo()));
        }
        // Runs again each second until removeCallbacks, even when nothing is playing.
        handler.postDelayed(runnable, 1000);
    }
}
