/*
 * Keeps MusicActivity's player screen in step with a media session, as a
 * MediaControllerCompat.Callback that hears of new track metadata, playback state changes and
 * session readiness. New metadata fills the text labels and starts two HTTP GETs keyed by the
 * media id, whose responses go to RequestCallback instances tagged 0 and 1. It also sizes the
 * progress ring and seek slider and rebinds the button and slider listeners to the new track.
 * Playback state starts or stops the activity's periodic update runnable and swaps the play and
 * pause icons. Session readiness loads an image and lrc text from the shared controller's current
 * metadata.
 */
package com.app.music.activity;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import com.app.music.utils.Shortcuts;

import com.app.movie.activity.ClickRouter;
import com.app.movie.adapter.PlaybackClickListener;
import com.app.music.R;

import com.app.music.utils.LoadingDialog;

import app.music.playback.ParseActivityHolder;

public final class MusicActivityCallback extends MediaControllerCompat.Callback {

    /**
     * Every callback works through this activity's view binding, handler and fragments, so the
     * callback must not outlive the activity it was built with.
     */
    public final MusicActivity activity;

    public MusicActivityCallback(MusicActivity activity) {
        this.activity = activity;
    }

    // Decodes a hex string; each byte is XOR-chained with the previously decoded one.
    public static String decryptString(String encrypted) {
        try {
            // The hex text is read two characters per byte, so an odd trailing character is
            // dropped by the integer division.
            int length = encrypted.length();
            byte[] data = new byte[length / 2];
            char[] chars = encrypted.toCharArray();
            for (int i = 0; i < data.length; i++) {
                data[i] =
                        (byte)
                                (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            byte xorByte = 'l';
            // The first byte has no predecessor, so it is XORed with a fixed 64 instead of the
            // chain.
            data[0] = (byte) (data[0] ^ 64);
            for (int i = 1; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ xorByte);
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onMetadataChanged(MediaMetadataCompat mediaMetadataCompat) {
        // A null metadata, as sent when a session has no current item, leaves the screen
        // unchanged.
        if (mediaMetadataCompat == null) return;
        activity.binding.songName.setText(mediaMetadataCompat.getString(decryptString("")));
        activity.binding.singerName.setText(mediaMetadataCompat.getString(decryptString("")));
        activity.binding.sheetName.setText(mediaMetadataCompat.getString(decryptString("")));
        activity.binding.sheetSubname.setText(mediaMetadataCompat.getString(decryptString("")));
        // Both requests append the same media id, and the numeric tag on RequestCallback tells the
        // shared handler which of the two replies it is receiving.
        Shortcuts.httpGet(
                        decryptString("")
                                + mediaMetadataCompat.getDescription().getMediaId(),
                        null,
                        null)
                .enqueue(new RequestCallback(this, 0));
        Shortcuts.httpGet(
                        decryptString("")
                                + mediaMetadataCompat.getDescription().getMediaId(),
                        null,
                        null)
                .enqueue(new RequestCallback(this, 1));
        // The long is cast to int here and below, so a value above Integer.MAX_VALUE would wrap.
        activity.binding.progressCircular.setMax(
                (int) mediaMetadataCompat.getLong(decryptString("")));
        // These buttons get fresh listeners per track, with the numeric code choosing the action
        // each one performs.
        activity.binding.sheetPlayButton.setOnClickListener(new PlaybackClickListener(1));
        activity.binding.playFab.setOnClickListener(new PlaybackClickListener(2));
        activity.binding.nextButton.setOnClickListener(new PlaybackClickListener(3));
        activity.binding.prevButton.setOnClickListener(new PlaybackClickListener(4));
        // The SongClickListener instances capture this metadata, so they act on the track that was
        // current when it arrived.
        activity.binding.switchButton.setOnClickListener(
                new SongClickListener(this, mediaMetadataCompat, 0));
        activity.binding.sheetListButton.setOnClickListener(
                new SongClickListener(this, mediaMetadataCompat, 1));
        activity.binding.listButton.setOnClickListener(new ClickRouter(2, this));
        try {
            // The start and the value are set to 0 before the end is set, so the value already
            // lies inside the new range when it changes. A slider state error is printed rather
            // than aborting the rest of the update.
            activity.binding.seekbar.setValueFrom(0F);
            activity.binding.seekbar.setValue(0F);
            activity.binding.seekbar.setValueTo(
                    mediaMetadataCompat.getLong(decryptString("")));
            activity.binding.seekbar.setLabelFormatter(
                    value -> LoadingDialog.formatTime((int) value));
        } catch (IllegalStateException stateException) {
            stateException.printStackTrace();
        }
        activity.binding.max.setText(
                LoadingDialog.formatTime(
                        (int) mediaMetadataCompat.getLong(decryptString(""))));
        // Each track's metadata replaces the previous track's listeners rather than adding to them.
        activity.binding.seekbar.clearOnChangeListeners();
        activity.binding.seekbar.clearOnSliderTouchListeners();
        activity.binding.seekbar.addOnChangeListener(new SeekChangeListener(this));
        activity.binding.seekbar.addOnSliderTouchListener(new SeekTouchListener(0, this));
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) {
        if (playbackStateCompat == null) return;
        switch (playbackStateCompat.getState()) {
            // Playing posts the activity's update runnable on its handler, while paused and none
            // remove it. States not listed here, such as buffering, leave both the runnable and
            // the icons as they were.
            case PlaybackStateCompat.STATE_PLAYING:
                MusicActivity.getHandler(activity)
                        .post(MusicActivity.getUpdateRunnable(activity));
                activity.binding.sheetPlayButton.setIconResource(R.drawable.pause_24px);
                activity.binding.playFab.setImageResource(R.drawable.pause_24px);
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                MusicActivity.getHandler(activity)
                        .removeCallbacks(MusicActivity.getUpdateRunnable(activity));
                activity.binding.sheetPlayButton.setIconResource(R.drawable.play_arrow_24px);
                activity.binding.playFab.setImageResource(R.drawable.play_arrow_24px);
                break;
            case PlaybackStateCompat.STATE_NONE:
                MusicActivity.getHandler(activity)
                        .removeCallbacks(MusicActivity.getUpdateRunnable(activity));
                activity.binding.sheetPlayButton.setIconResource(R.drawable.play_arrow_24px);
                activity.binding.playFab.setImageResource(R.drawable.play_arrow_24px);
                break;
        }
    }

    @Override
    public final void onSessionReady() {
        // The controller comes from the ParseActivityHolder singleton rather than from this
        // callback, so it reflects whatever session that holder last stored.
        MediaControllerCompat controller = (MediaControllerCompat) ParseActivityHolder.getInstance().controller;
        // The metadata is only used when the controller and its metadata are both non-null.
        if (controller != null && controller.getMetadata() != null) {
            try {
                MediaMetadataCompat metadata = controller.getMetadata();
                // A value under this key that is not a Bitmap gives a null image.
                activity.imageFragment.setImage(metadata.getBitmap(decryptString("2163667a716a61262f646d6164232f647d7969697979230661766f7061746a7a66606d")));
                activity.lrcFragment.lrcView.loadLrc(metadata.getString(decryptString("2163667a716a61262f646d6164232f647d7969697979230661766f7061746a776d7a7c7d777568716a6d")));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
