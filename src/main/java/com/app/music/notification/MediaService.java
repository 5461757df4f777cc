package com.app.music.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import com.app.music.utils.Shortcuts;

import androidx.annotation.NonNull;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import com.app.music.PlaybackCompletionListener;
import com.app.music.utils.PlayerCallback;

import java.util.List;

import app.music.playback.ArtworkLoadCallback;
import app.music.playback.MediaNotificationHelper;
import app.music.playback.PlaybackPreparedListener;
import app.music.playback.PlaybackState;
import app.music.playback.ShareMenuHolder;

/**
 * Plays the queue of PlaybackState: one MediaPlayer, one media session, and the foreground
 * notification posted once a track is prepared.
 */
public class MediaService extends MediaBrowserServiceCompat {

    /**
     * Request URLs for a track's stream and cover, completed with the media id. Neither is in the
     * tree, so both stay empty and the requests fail.
     */
    public static String streamUrl = "";
    public static String coverUrl = "";

    /**
     * Every state that setState writes advertises these actions, STATE_NONE included.
     */
    private static final long ACTIONS = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_STOP
            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
            | PlaybackStateCompat.ACTION_SEEK_TO;

    /**
     * This is static so getMediaPlayer works without a service reference. It is set in onCreate
     * and released in onDestroy.
     */
    private static MediaPlayer mediaPlayer;
    private MediaSessionCompat session;
    private PlaybackStateCompat playbackState;
    private MediaBrowserCompat.MediaItem currentItem;
    private Bitmap coverBitmap;

    public static MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public static MediaBrowserCompat.MediaItem getCurrentItem(MediaService service) {
        return service.currentItem;
    }

    public static Bitmap getCoverBitmap(MediaService service) {
        return service.coverBitmap;
    }

    public static PlaybackStateCompat getPlaybackState(MediaService service) {
        return service.playbackState;
    }

    public static void onPlaybackStarted(MediaService service) {
        service.session.setActive(true);
        // This uses the player's current position, so a resumed track reports where it was paused.
        service.setState(PlaybackStateCompat.STATE_PLAYING, mediaPlayer.getCurrentPosition());
    }

    public static void onPlaybackComplete(MediaService service, MediaPlayer player) {
        // A finished track moves to the next entry and wraps to the first after the last.
        service.skip(1);
    }

    /** The cover of item has loaded: keep it, and refresh the notification of a playing track. */
    public static void onCoverLoaded(MediaService service, MediaBrowserCompat.MediaItem item, Bitmap bitmap) {
        // Covers that arrive after the track has changed are dropped. The check is by identity, so
        // it must be the same MediaItem object that playCurrent passed to the request.
        if (item != service.currentItem) {
            return;
        }
        service.coverBitmap = bitmap;
        // When not playing, the cover is only stored. It appears at the next notification update,
        // from onPause or onPlay.
        if (service.playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            MediaNotificationHelper.showNotification(service, item, bitmap, PlaybackStateCompat.STATE_PLAYING);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist only from API 26. Earlier versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    MediaNotificationHelper.decryptString("7716081404121f0f15130101040c1b13080f1f1803"),
                    MediaNotificationHelper.decryptString("d37822595327787a31457c24"),
                    NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(this));
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, 3));
        // The session must exist before setState below, because setState writes to it.
        session = new MediaSessionCompat(this, getClass().getSimpleName());
        session.setCallback(new SessionCallback());
        ShareMenuHolder.getInstance().session = session;
        // The service starts in STATE_NONE, so the first onPlay loads a track instead of resuming.
        setState(PlaybackStateCompat.STATE_NONE, 0);
        setSessionToken(session.getSessionToken());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Media-button intents sent to the service are routed to the session callback.
        MediaButtonReceiver.handleIntent(session, intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, Bundle rootHints) {
        // Every client gets a root, whose id is the package name.
        return new BrowserRoot(getPackageName(), null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        // The whole current queue is returned, whatever parentId is asked for.
        result.sendResult(PlaybackState.getInstance().playlist);
    }

    @Override
    public void onDestroy() {
        mediaPlayer.release();
        session.release();
        super.onDestroy();
    }

    private void setState(int state, long position) {
        // Each call replaces the whole state at speed 1, so the actions are set again every time.
        playbackState = new PlaybackStateCompat.Builder().setActions(ACTIONS).setState(state, position, 1f).build();
        session.setPlaybackState(playbackState);
    }

    /** Loads the queue entry at the current index: stream and cover requests, then prepare. */
    private void playCurrent() {
        PlaybackState queue = PlaybackState.getInstance();
        // The index must lie inside the playlist, or get throws. skip keeps it in range.
        currentItem = queue.playlist.get(queue.index);
        // The old cover is cleared so the previous track's cover is not shown with the new track.
        coverBitmap = null;
        // Reset returns the player to idle, which is needed before a new source can be set.
        mediaPlayer.reset();
        setState(PlaybackStateCompat.STATE_BUFFERING, 0);
        String mediaId = currentItem.getMediaId();
        // The cover and stream requests run in parallel, and either may finish first.
        Shortcuts.httpGet(coverUrl + mediaId, null, null).enqueue(new ArtworkLoadCallback(this, currentItem));
        Shortcuts.httpGet(streamUrl + mediaId, null, null).enqueue(new PlayerCallback(1, this));
    }

    private void skip(int step) {
        PlaybackState queue = PlaybackState.getInstance();
        // An empty queue has nothing to skip, and the modulo below would divide by zero.
        if (queue.playlist.isEmpty()) {
            return;
        }
        // Adding the size keeps the index non-negative when stepping back. For example, index 0,
        // step -1 and size 5 give (0 - 1 + 5) % 5 = 4.
        queue.index = (queue.index + step + queue.playlist.size()) % queue.playlist.size();
        playCurrent();
    }

    private final class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            PlaybackState queue = PlaybackState.getInstance();
            // A paused track that is still the queue's current entry resumes; anything else loads.
            if (playbackState.getState() == PlaybackStateCompat.STATE_PAUSED && currentItem != null
                    && currentItem.getMediaId() != null
                    && currentItem.getMediaId().equals(queue.playlist.get(queue.index).getMediaId())) {
                mediaPlayer.start();
                onPlaybackStarted(MediaService.this);
                MediaNotificationHelper.showNotification(MediaService.this, currentItem, coverBitmap, PlaybackStateCompat.STATE_PLAYING);
            } else if (!queue.playlist.isEmpty()) {
                playCurrent();
            }
        }

        @Override
        public void onPause() {
            // Pause works only while playing. In buffering or none it is ignored, so a track that
            // is still preparing keeps loading.
            if (playbackState.getState() != PlaybackStateCompat.STATE_PLAYING) {
                return;
            }
            mediaPlayer.pause();
            setState(PlaybackStateCompat.STATE_PAUSED, mediaPlayer.getCurrentPosition());
            MediaNotificationHelper.showNotification(MediaService.this, currentItem, coverBitmap, PlaybackStateCompat.STATE_PAUSED);
        }

        @Override
        public void onSkipToNext() {
            skip(1);
        }

        @Override
        public void onSkipToPrevious() {
            skip(-1);
        }

        @Override
        public void onSeekTo(long pos) {
            // MediaPlayer takes an int position, so the long is cast. Only the position changes,
            // and the state stays the same.
            mediaPlayer.seekTo((int) pos);
            setState(playbackState.getState(), pos);
        }

        @Override
        public void onStop() {
            // The player stops and the session is deactivated before the service leaves the
            // foreground and stops itself.
            mediaPlayer.stop();
            setState(PlaybackStateCompat.STATE_NONE, 0);
            session.setActive(false);
            stopForeground(true);
            // This is cleared to match stopForeground above.
            MediaNotificationHelper.foreground = false;
            stopSelf();
        }
    }
}
