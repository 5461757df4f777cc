package android.support.v4.media.session;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.MediaMetadataCompat;
import android.util.Log;

import com.app.music.activity.MusicActivity;
import com.app.music.activity.MusicActivityCallback;
import com.app.music.fragment.ImageFragment;

import app.music.playback.ParseActivityHolder;

import lrc.LrcViewRunnable;

import java.util.List;

import me.wcy.lrcview.LrcView;

// Dispatches media controller messages to the callback on the given looper
public final class u16f1u16f1u16f1u16f1u16f7_2 extends Handler {
    public boolean mRegistered = false;
    public final u16f1u16f1u16f1u16f1u16f8_2 mCallback;
    public u16f1u16f1u16f1u16f1u16f7_2(u16f1u16f1u16f1u16f1u16f8_2 callback, Looper looper) {
        super(looper);
        mCallback = callback;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Until mRegistered is set to true, every message is dropped without being dispatched, so
        // the callback sees nothing before registration.
        if (!mRegistered) {
            return;
        }
        int what = msg.what;
        u16f1u16f1u16f1u16f1u16f8_2 callback = mCallback;
        // Messages the callback does not react to still have their payload cast
        switch (what) {
            case 1: {
                Bundle b = msg.getData();
                // The bundle is handed to this call before the event string is read, and the same
                // happens for the extras bundle in case 7.
                u16f1u16f1u16f1u16f3u16f5_2.ᛱᛱᛱᛱᛱ(b);
                // A payload of the wrong type throws ClassCastException here even though the value
                // is never used.
                String sessionEvent = (String) msg.obj;
                break;
            }
            case 2:
                callback.onPlaybackStateChanged((PlaybackStateCompat) msg.obj);
                break;
            case 3:
                callback.onMetadataChanged((MediaMetadataCompat) msg.obj);
                break;
            case 4: {
                u16f1u16f1u16f1u16f1u1c81_2 info = (u16f1u16f1u16f1u16f1u1c81_2) msg.obj;
                break;
            }
            case 5: {
                List queue = (List) msg.obj;
                break;
            }
            case 6: {
                CharSequence title = (CharSequence) msg.obj;
                break;
            }
            case 7: {
                Bundle b = (Bundle) msg.obj;
                u16f1u16f1u16f1u16f3u16f5_2.ᛱᛱᛱᛱᛱ(b);
                break;
            }
            case 8:
                break;
            case 9: {
                int ratingType = (Integer) msg.obj;
                break;
            }
            case 11: {
                boolean enabled = (Boolean) msg.obj;
                break;
            }
            case 12: {
                int mode = (Integer) msg.obj;
                break;
            }
            case 13: {
                // This cast assumes the callback is a MusicActivityCallback, and any other
                // callback type fails on message 13.
                MusicActivity activity = ((MusicActivityCallback) callback).activity;
                // The metadata is fetched three times below, so it is only used when the current
                // holder's musicCallback and its metadata are both non-null.
                if ((u16f1u16f1u16f1u16f2u16f4_2) ParseActivityHolder.getCurrent().musicCallback != null
                        && ((u16f1u16f1u16f1u16f2u16f4_2) ParseActivityHolder.getCurrent().musicCallback)
                        .ᛱᛱᛱᛱᛱ() != null) {
                    try {
                        ImageFragment imageFragment = activity.imageFragment;
                        MediaMetadataCompat metadata = ((u16f1u16f1u16f1u16f2u16f4_2) ParseActivityHolder.getCurrent().musicCallback)
                                .ᛱᛱᛱᛱᛱ();
                        String bitmapKey = MusicActivityCallback.decode("2163667a716a61262f646d6164232f647d7969697979230661766f7061746a7a66606d");
                        Bitmap bitmap;
                        try {
                            // A value stored under this key that is not a Bitmap is caught and
                            // logged, and a null image is then passed on instead.
                            bitmap = (Bitmap) metadata.mBundle.getParcelable(bitmapKey);
                        } catch (Exception e) {
                            Log.w("MediaMetadata", "Failed to retrieve a key as Bitmap.", e);
                            bitmap = null;
                        }
                        imageFragment.setImage(bitmap);
                        LrcView lrcView = activity.lrcFragment.lrcView;
                        String lrcText = ((u16f1u16f1u16f1u16f2u16f4_2) ParseActivityHolder.getCurrent().musicCallback)
                                .ᛱᛱᛱᛱᛱ()
                                .getString(MusicActivityCallback.decode("2163667a716a61262f646d6164232f647d7969697979230661766f7061746a776d7a7c7d777568716a6d"));
                        // The lyrics text may be null if the metadata has no string under this
                        // key.
                        LrcViewRunnable task = new LrcViewRunnable(lrcView, lrcText, 1);
                        // The lyrics view must be updated on the main thread
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            task.run();
                        } else {
                            // Off the main thread the task is posted to the view, so the lyrics
                            // update runs later rather than before handleMessage returns.
                            lrcView.post(task);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }
}
