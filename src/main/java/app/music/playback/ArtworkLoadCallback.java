package app.music.playback;

import android.support.v4.media.MediaBrowserCompat;

import com.app.music.activity.MediaArtworkListener;
import com.app.music.notification.MediaService;
import com.app.niu666.application.Application;
import com.app.music.utils.ParsedResultTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

public final class ArtworkLoadCallback extends ParsedResultTask {

	public final MediaService service;
	public final MediaBrowserCompat.MediaItem item;

	public ArtworkLoadCallback(MediaService service, MediaBrowserCompat.MediaItem item) {
		// The value 1 is handed to the parent task unchanged.
		super(1);
		this.service = service;
		this.item = item;
	}

	@Override
	public final void onFailure(Exception e) {}

	@Override
	public final void onSuccess(Object obj) {
		String url = (String) obj;
		// The override with Integer.MIN_VALUE on both sides is Glide's original-size marker, so
		// the image is not scaled.
		RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) Glide.with(Application.context)
			.asBitmap().load(url).override(Integer.MIN_VALUE, Integer.MIN_VALUE))
			.priority(Priority.IMMEDIATE);
		// The listener gets this task, which gives it access to the service and the item.
		requestBuilder.into(new MediaArtworkListener(this, 1));
	}
}
