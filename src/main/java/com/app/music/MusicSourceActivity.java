package com.app.music;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.niu666.base.BaseActivity;
import com.google.android.material.button.MaterialButton;

import java.io.IOException;

/**
 * A music-source screen: the song list, a player bar that plays the tapped song, and its download.
 * The source's kind is its case in the completion router; in the play router it is 3 + kind, in
 * the download router 1 + kind.
 */
public abstract class MusicSourceActivity<VB extends ViewBinding> extends BaseActivity<VB> {

    private final int kind;
    private MediaPlayer player;
    private TextView nameView, singerView;
    private MaterialButton playButton, downloadButton;

    MusicSourceActivity(int kind) {
        this.kind = kind;
    }

    /** The player bar's views in the source's binding. */
    void playerBar(TextView name, TextView singer, MaterialButton play, MaterialButton download) {
        nameView = name;
        singerView = singer;
        playButton = play;
        downloadButton = download;
    }

    /**
     * The five fields of a song's play reply: the first is played, the fourth and third name the
     * song in the player bar; all but the second go to the download button.
     */
    public void play(String url, String second, String name, String singer, String fifth) {
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnCompletionListener(new PlaybackCompletionListener(this, kind));
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        nameView.setText(name);
        singerView.setText(singer);
        playButton.setIconResource(R.drawable.pause_24px);
        playButton.setOnClickListener(new ClickRouter(3 + kind, this, player));
        downloadButton.setOnClickListener(new DialogActionListener(this, url, singer, name, fifth, 1 + kind));
    }

    public static void onPlaybackComplete(MusicSourceActivity<?> activity, MediaPlayer mediaPlayer) {
        activity.playButton.setIconResource(R.drawable.play_arrow_24px);
    }

    public static void onMusicClick(MusicSourceActivity<?> activity, MediaPlayer mediaPlayer, View view) {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            activity.playButton.setIconResource(R.drawable.play_arrow_24px);
        } else {
            mediaPlayer.start();
            activity.playButton.setIconResource(R.drawable.pause_24px);
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
