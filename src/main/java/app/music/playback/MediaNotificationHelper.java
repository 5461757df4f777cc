/*
 * Builds and posts the ongoing media-style notification for playback. showNotification uses the
 * launcher icon when no artwork is given and adds previous, play-or-pause and next actions that
 * send media-button intents. It links the style to the session token held by ShareMenuHolder. The
 * static foreground flag is state shared across calls: the first call promotes the service with
 * startForeground and sets the flag, and later calls only re-post the same notification id through
 * NotificationManager. decryptString produces the channel id, category, action titles and system
 * service name at each call.
 */
package app.music.playback;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;
import androidx.media.session.MediaButtonReceiver;

import com.app.music.R;
import com.app.niu666.application.Application;

public final class MediaNotificationHelper {

	/**
	 * Set lazily by getInstance; the class has no instance fields, so every instance behaves the
	 * same.
	 */
	public static MediaNotificationHelper instance;
	/**
	 * Becomes true after the first startForeground and is never reset in this class, so every
	 * later call goes through notify.
	 */
	public static boolean foreground = false;

	static {
		decryptString("7716081404121f0f15130101040c1b13080f1f1803");
		decryptString("d37822595327787a31457c24");
	}

	// Decodes the hex input and undoes the chained XOR applied to each byte.
	public static String decryptString(String str) {
		try {
			// Two hex digits make one byte, and an odd trailing character is dropped by the
			// integer division; a character outside lowercase hex gives -1 from indexOf, whose
			// bits mix into the byte instead of throwing.
			int len = str.length() / 2;
			char[] chars = str.toCharArray();
			byte[] bytes = new byte[len];
			for (int i = 0; i < len; i++) {
				bytes[i] =
					(byte)("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef"
						.indexOf(chars[i * 2 + 1]));
			}
			byte c1 = 14;
			// With empty input len is zero and this index throws, which the catch turns into an
			// empty result.
			bytes[0] = (byte)(bytes[0] ^ 0x3a);
			// Each byte is XORed with the previous byte after that byte has already been
			// transformed, so the bytes must be processed in ascending order.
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

	public static MediaNotificationHelper getInstance() {
		// The lock is ParseActivityHolder's class object, not this class, so any other code that
		// synchronizes on that class contends with this check.
		synchronized (ParseActivityHolder.class) {
			if (instance == null) {
				instance = new MediaNotificationHelper();
			}
		}
		return instance;
	}

	public static void showNotification(Service service,
	                                    MediaBrowserCompat.MediaItem item,
	                                    Bitmap bitmap,
	                                    int mState) {
		Context context = Application.context;
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
		}
		MediaDescriptionCompat mediaDescriptionCompat = item.getDescription();
		NotificationCompat.Builder builder =
			new NotificationCompat.Builder(context, decryptString("7716081404121f0f15130101040c1b13080f1f1803"))
				.setContentTitle(mediaDescriptionCompat.getTitle())
				.setContentText(mediaDescriptionCompat.getSubtitle())
				.setLargeIcon(bitmap)
				.setSmallIcon(R.mipmap.ic_launcher)
				.setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP))
				.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(false)
				.setOnlyAlertOnce(false)
				.setPriority(NotificationCompat.PRIORITY_HIGH)
				.setShowWhen(false)
				.setCategory(decryptString("4a0c13061b19180e"))
				.setSilent(true)
				.setOngoing(true)
				.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
					.setMediaSession(((MediaSessionCompat) ShareMenuHolder.getInstance().session).getSessionToken())
					.setShowActionsInCompactView(0)
					.setShowCancelButton(true))
				.addAction(new NotificationCompat.Action.Builder(R.drawable.skip_previous_24px, decryptString("de523c60523667413e"),
					MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)).build());
		// Only STATE_PLAYING shows the pause action; any other state, such as paused, stopped or
		// buffering, shows play.
		if (mState == PlaybackStateCompat.STATE_PLAYING) {
			builder.addAction(new NotificationCompat.Action.Builder(R.drawable.pause_24px, decryptString("dc7216696a13"),
				MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PAUSE)).build());
		} else {
			builder.addAction(new NotificationCompat.Action.Builder(R.drawable.play_arrow_24px, decryptString("dc7a31457c24"),
				MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY)).build());
		}
		builder.addAction(new NotificationCompat.Action.Builder(R.drawable.skip_next_24px, decryptString("de523d61523667413e"),
			MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)).build());
		Notification notification = builder.build();
		// These flags are added after build() to the flags the builder produced.
		notification.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_FOREGROUND_SERVICE;
		// The check uses the static flag, so it applies across all services and calls; after the
		// first call, id 1602965165 is updated in place by notify.
		if (foreground) {
			NotificationManager notificationManager =
				(NotificationManager) service.getSystemService(decryptString("540f15130101040c1b13080f"));
			notificationManager.notify(1602965165, notification);
		} else {
			// From Android Q on, the call names the service's foreground type.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				service.startForeground(1602965165, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
			} else {
				service.startForeground(1602965165, notification);
			}
			// Set only after startForeground returns, so if that call throws, the next call tries
			// startForeground again.
			foreground = true;
		}
	}
}
