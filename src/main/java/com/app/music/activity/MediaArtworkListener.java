package com.app.music.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.music.notification.MediaService;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.music.playback.ArtworkLoadCallback;

/**
 * Receives the cover bitmap that ArtworkLoadCallback asked Glide for and hands it to the service.
 */
public final class MediaArtworkListener extends CustomTarget<Bitmap> {
    public final ArtworkLoadCallback callback;
    public final int kind;

    public MediaArtworkListener(ArtworkLoadCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The service receives the bitmap together with the track item held by the callback.
        MediaService.onCoverLoaded(callback.service, callback.item, resource);
    }

    /**
     * Nothing to release: the bitmap was already handed to the service and this target keeps no
     * reference.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
