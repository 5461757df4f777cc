/*
 * Loads artwork for a media item once a URL result arrives. On success the string result is passed
 * to Glide as an unscaled bitmap request at immediate priority. The request's target is a
 * MediaArtworkListener that receives this callback, along with the service and item fields.
 */
package app.music.playback;

import android.support.v4.media.MediaBrowserCompat;

import com.app.music.activity.MediaArtworkListener;
import com.app.music.notification.MediaService;
import com.app.niu666.application.Application;
import com.app.music.utils.ParsedResultTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;

public final class ArtworkLoadCallback extends ParsedResultTask {

	public final MediaService service;
	public final MediaBrowserCompat.MediaItem item;

	public ArtworkLoadCallback(MediaService service, MediaBrowserCompat.MediaItem item) {
		super(1);
		this.service = service;
		this.item = item;
	}

	@Override
	public final void onFailure(Exception e) {}

	@Override
	public final void onSuccess(Object obj) {
		// The result is cast directly, so a result that is not a String throws ClassCastException
		// before any load starts.
		String url = (String) obj;
		// SIZE_ORIGINAL on both sides keeps the image at its own size, so it is not scaled.
		Glide.with(Application.context)
			.asBitmap().load(url).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
			.priority(Priority.IMMEDIATE)
			.into(new MediaArtworkListener(this, 1));
	}
}
