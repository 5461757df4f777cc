package com.app.music;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Receives a loaded image of BuyerWelfareActivity; kind 0 or 1 tells which source was loaded. */
public final class ImageLoadCallback extends CustomTarget<Bitmap> {
    public final WelfareImageHolder holder;
    public final ImageView img;
    public final int kind;

    public ImageLoadCallback(WelfareImageHolder holder, ImageView img, int kind) {
        this.holder = holder;
        this.img = img;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Kind 0 maps to WelfareTask state 4 and kind 1 to state 5. The task runs at once on
        // Glide's callback thread.
        new WelfareTask(4 + kind, this, resource).run();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
