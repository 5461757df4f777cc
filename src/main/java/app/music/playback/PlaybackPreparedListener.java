package app.music.playback;

import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.u16f1u16f1u16f1u16f2u1c80_2;
import android.support.v4.media.session.u16f1u16f1u16f1u16f3u16f5_2;
import android.support.v4.media.u16f1u16f1u16f1u16f2u16f4_2;
import android.support.v4.media.u16f1u16f1u16f1u16f2u16f5_2;

import androidx.collection.ArrayMap;

import com.app.music.notification.MediaService;

/**
 * Runs once the player has finished preparing, so the duration read below is the prepared track's
 * real length.
 */
public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {

	public final MediaService service;

	public PlaybackPreparedListener(MediaService service) {
		this.service = service;
	}

	// Decodes the hex input and undoes the chained XOR applied to each byte.
	public static String decryptString(String str) {
		try {
			// An odd trailing hex digit is dropped; an empty input leaves len at zero and the
			// access to bytes[0] throws, so "" is returned.
			int len = str.length() / 2;
			char[] chars = str.toCharArray();
			byte[] bytes = new byte[len];
			for (int i = 0; i < len; i++) {
				bytes[i] =
					(byte)("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef"
						.indexOf(chars[i * 2 + 1]));
			}
			byte c1 = 1;
			// Each decoded byte is XORed with the previous decoded byte and c1, so the first byte
			// needs its own fixed key.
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
		u16f1u16f1u16f1u16f2u16f5_2 mediaMetadataBundle = new u16f1u16f1u16f1u16f2u16f5_2();
		mediaMetadataBundle.ᛱᛱᛱᛱᛱ(
			decryptString("690e0b171c070c4b4209000c094e42091014040414144e6b0c1b021d0c19070a1c1c1908"),
			String.valueOf(MediaService.getCurrentItem(service).mDescription.ᛱᛱᛱᛱᛷ));
		mediaMetadataBundle.ᛱᛱᛱᛱᛱ(
			decryptString("690e0b171c070c4b4209000c094e42091014040414144e6b0c1b021d0c19070d0716171c1c1908"),
			String.valueOf(MediaService.getCurrentItem(service).mDescription.ᛱᛱᛱᛱᛸ));
		String bitmapKey = decryptString("690e0b171c070c4b4209000c094e42091014040414144e6b0c1b021d0c1907170b0d00");
		Bitmap bitmap = MediaService.getCoverBitmap(service);
		// A key registered with another value type must not receive a Bitmap
		ArrayMap keyTypes = MediaMetadataCompat.METADATA_KEYS_TYPE;
		// The registered type for this key must be 2; any other registered type is rejected before
		// the put, while keys absent from the map are accepted.
		if (keyTypes.containsKey(bitmapKey) && ((Integer) keyTypes.get(bitmapKey)).intValue() != 2) {
			throw new IllegalArgumentException(u16f1u16f1u16f1u16f2u16f4_2.ᛱᛱᛱᛱᲁ("The ", bitmapKey,
				" key cannot be used to put a Bitmap"));
		}
		// A null cover bitmap is stored as is, because nothing checks it here.
		mediaMetadataBundle.ᛱᛱᛱᛱᛱ.putParcelable(bitmapKey, bitmap);
		mediaMetadataBundle.ᛱᛱᛱᛱᛱ(
			decryptString("690e0b171c070c4b4209000c094e42091014040414144e6209000c091f170c"),
			String.valueOf(MediaService.getCurrentItem(service).mDescription.ᛱᛱᛱᛱᛶ));
		String durationKey = decryptString("690e0b171c070c4b4209000c094e42091014040414144e6b100612141c0700");
		long duration = MediaService.getMediaPlayer().getDuration();
		// A key registered with another value type must not receive a long
		ArrayMap longKeyTypes = MediaMetadataCompat.METADATA_KEYS_TYPE;
		// The registered type for this key must be 0, the type the duration is stored under.
		if (longKeyTypes.containsKey(durationKey) && ((Integer) longKeyTypes.get(durationKey)).intValue() != 0) {
			throw new IllegalArgumentException(u16f1u16f1u16f1u16f2u16f4_2.ᛱᛱᛱᛱᲁ("The ", durationKey,
				" key cannot be used to put a long"));
		}
		Bundle bundle = mediaMetadataBundle.ᛱᛱᛱᛱᛱ;
		bundle.putLong(durationKey, duration);
		MediaMetadataCompat mediaMetadataCompat = new MediaMetadataCompat(bundle);
		// The description is rebuilt from the new metadata, so the queue entry carries the same
		// title, subtitle and art as the session.
		MediaBrowserCompat$MediaItem item = new MediaBrowserCompat$MediaItem(mediaMetadataCompat.getDescription(), 2);
		// Replaces the entry at the current index, so that index must already be within the items
		// list or set throws.
		PlayQueue.getInstance().items.set(PlayQueue.getInstance().currentIndex, item);
		u16f1u16f1u16f1u16f2u1c80_2 sessionImpl = ((u16f1u16f1u16f1u16f3u16f5_2) ShareMenuHolder.getInstance().session).ᛱᛱᛱᛱᛱ;
		sessionImpl.ᛱᛱᛱᛱᛶ = mediaMetadataCompat;
		// Build the framework metadata lazily from the parcelled compat object
		if (mediaMetadataCompat.ᛱᛱᛱᛱᛷ == null) {
			Parcel parcel = Parcel.obtain();
			mediaMetadataCompat.writeToParcel(parcel, 0);
			// The parcel must be rewound before reading, or createFromParcel would start at the
			// end of the written data.
			parcel.setDataPosition(0);
			mediaMetadataCompat.ᛱᛱᛱᛱᛷ = MediaMetadata.CREATOR.createFromParcel(parcel);
			parcel.recycle();
		}
		MediaMetadata metadata = mediaMetadataCompat.ᛱᛱᛱᛱᛷ;
		sessionImpl.ᛱᛱᛱᛱᛱ.setMetadata(metadata);
		// Playback starts only after the session metadata is set, so controllers never show the
		// previous track while this one plays.
		MediaService.getMediaPlayer().start();
		MediaService.onPlaybackStarted(service);
		MediaNotificationHelper.getInstance().showNotification(service, MediaService.getCurrentItem(service), MediaService.getCoverBitmap(service),
			MediaService.getPlaybackState(service).ᛱᛱᛱᛱᛶ);
	}
}
