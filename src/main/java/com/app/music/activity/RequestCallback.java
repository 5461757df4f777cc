package com.app.music.activity;

import com.app.music.utils.ParsedResultTask;
import com.bumptech.glide.Glide;

/**
 * The two per-track replies requested on a metadata change: kind 0 a cover URL, any other kind
 * the lyrics text.
 */
public final class RequestCallback extends ParsedResultTask {
    public final MusicActivityCallback callback;
    public final int type;

    public RequestCallback(MusicActivityCallback callback, int type) {
        // Every instance passes kind 1 to ParsedResultTask; type alone picks cover or lyrics.
        super(1);
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void onSuccess(Object obj) {
        MusicActivity activity = callback.activity;
        switch (type) {
            case 0:
                Glide.with(activity).load((String) obj).into(activity.imageFragment.binding.image);
                break;
            default:
                activity.lrcFragment.lrcView.loadLrc((String) obj);
                break;
        }
    }

    /**
     * On failure the cover and lyrics already shown stay unchanged.
     */
    @Override
    public void onFailure(Exception e) {
    }
}
