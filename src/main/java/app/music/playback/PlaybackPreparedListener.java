/*
 * Handles the media player finishing preparation. It builds session metadata from the current
 * item's description, the cover bitmap and the player's duration. It replaces the playlist entry
 * at the current index with a playable item made from that metadata and sets the metadata on the
 * session. Only after that does it start the player, call onPlaybackStarted and show the
 * notification, with the playback state read at that point.
 */
package app.music.playback;

import android.media.MediaPlayer;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.app.music.notification.MediaService;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {

	public final MediaService service;

	public PlaybackPreparedListener(MediaService service) {
		this.service = service;
	}

	// Decodes the hex input and undoes the chained XOR applied to each byte.
	public static String decryptString(String str) {
		try {
			int len = str.length() / 2;
			char[] chars = str.toCharArray();
			byte[] bytes = new byte[len];
			for (int i = 0; i < len; i++) {
				bytes[i] =
					(byte)("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef"
						.indexOf(chars[i * 2 + 1]));
			}
			// These constants differ from those in MediaNotificationHelper's copy, so a string
			// encoded for one class does not decode with the other's method.
			byte c1 = 1;
			bytes[0] = (byte)(bytes[0] ^ 8);
			for (int i = 1; i < len; i++) {
				bytes[i] =
					(byte)(bytes[i] ^ bytes[i - 1] ^ c1);
			}
			return new String(bytes, 0, bytes.length, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	@Override
	public final void onPrepared(MediaPlayer mediaPlayer) {
		MediaDescriptionCompat description = MediaService.getCurrentItem(service).getDescription();
		// String.valueOf turns a null title, subtitle or media id into the text "null" rather than
		// leaving the field empty.
		MediaMetadataCompat mediaMetadataCompat = new MediaMetadataCompat.Builder()
			.putString(decryptString("690e0b171c070c4b4209000c094e42091014040414144e6b0c1b021d0c19070a1c1c1908"),
				String.valueOf(description.getTitle()))
			.putString(decryptString("690e0b171c070c4b4209000c094e42091014040414144e6b0c1b021d0c19070d0716171c1c1908"),
				String.valueOf(description.getSubtitle()))
			.putBitmap(decryptString("690e0b171c070c4b4209000c094e42091014040414144e6b0c1b021d0c1907170b0d00"),
				MediaService.getCoverBitmap(service))
			.putString(decryptString("690e0b171c070c4b4209000c094e42091014040414144e6209000c091f170c"),
				String.valueOf(description.getMediaId()))
			.putLong(decryptString("690e0b171c070c4b4209000c094e42091014040414144e6b100612141c0700"),
				MediaService.getMediaPlayer().getDuration())
			.build();
		// The item gets only FLAG_PLAYABLE, not FLAG_BROWSABLE.
		MediaBrowserCompat.MediaItem item = new MediaBrowserCompat.MediaItem(mediaMetadataCompat.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
		// Replaces the entry at the current index, so that index must already be within the
		// playlist or set throws.
		PlaybackState.getInstance().playlist.set(PlaybackState.getInstance().index, item);
		((MediaSessionCompat) ShareMenuHolder.getInstance().session).setMetadata(mediaMetadataCompat);
		// start runs only after preparation completes, since MediaPlayer must be in the prepared
		// state to start.
		MediaService.getMediaPlayer().start();
		MediaService.onPlaybackStarted(service);
		// The playback state is read after onPlaybackStarted has run, so the play-or-pause action
		// follows the state at that moment.
		MediaNotificationHelper.getInstance().showNotification(service, MediaService.getCurrentItem(service), MediaService.getCoverBitmap(service),
			MediaService.getPlaybackState(service).getState());
	}
}
