/*
 * A Runnable whose taskType decides how target and extra are used. Types 0, 1, 7 and every other
 * value strip a decoded marker from a URL string, prefix a decoded path, encode the result with
 * StringCodec, send an HTTP GET and enqueue a WelfareCallback. That callback's kind (0, 1, 2 or 3)
 * tells it which host type to cast back to. Type 3 picks one of two Glide bitmap loads into the
 * BuyerWelfareActivity image view, types 4 and 5 put a finished bitmap on that view, and types 2
 * and 6 pass a string to static activity methods.
 */
package com.app.music;

import android.graphics.Bitmap;

import com.app.music.utils.StringCodec;
import com.app.niu666.databinding.ActivityBuyerWeifareBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.app.music.utils.Shortcuts;

/**
 * Runs one of several deferred actions, selected by the task type.
 */
public final class WelfareTask implements Runnable {
    /**
     * Values 0 to 7 have their own branch; any other value falls to the default, which expects a
     * ShortVideoCallback target.
     */
    public final int taskType;
    public final Object target;
    /**
     * A String, a String array or a Bitmap, depending on taskType; each branch casts it without
     * checking.
     */
    public final Object extra;

    public WelfareTask(int taskType, Object target, Object extra) {
        this.taskType = taskType;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                AtlasResultHandler handler = (AtlasResultHandler) target;
                // Every occurrence of the marker is removed before the path is built, while the
                // unmodified extra goes to WelfareCallback as its url.
                String cleanedUrl = ((String) extra).replace(AtlasResultHandler.decodeHexKeyA("74"), "");
                // Kind 0 must go with an AtlasResultHandler target, because
                // WelfareCallback.onSuccess casts its host back to that type.
                Shortcuts.httpGet(StringCodec.encode(AtlasResultHandler.decodeHexKeyA("402e3236") + cleanedUrl), null, null).enqueue(new WelfareCallback(handler, (String) extra, 0));
                return;
            }
            case 1: {
                AtlasResultHandler handler = (AtlasResultHandler) target;
                String cleanedUrl = ((String) extra).replace(AtlasResultHandler.decodeHexKeyB("63"), "");
                // Same flow as case 0, using the other decoder and kind 1.
                Shortcuts.httpGet(StringCodec.encode(AtlasResultHandler.decodeHexKeyB("576a7672") + cleanedUrl), null, null).enqueue(new WelfareCallback(handler, (String) extra, 1));
                return;
            }
            case 2: {
                BuyerWelfareActivity.applyPath((BuyerWelfareActivity) target, (String) extra);
                return;
            }
            case 3: {
                WelfareImageHolder holder = (WelfareImageHolder) target;
                String[] paths = (String[]) extra;
                // The array needs at least one element here and a second one on the fallback
                // branch, which reads paths[1].
                String path = paths[0];
                // Hex-decode the embedded string and undo its chained XOR
                String marker;
                try {
                    char[] hexChars = "4561696367".toCharArray();
                    // Two hex characters make one byte, so the ten characters here give five
                    // bytes.
                    byte[] bytes = new byte[hexChars.length / 2];
                    for (int i = 0; i < bytes.length; i++) {
                        bytes[i] = (byte) (("0123456789abcdef".indexOf(hexChars[i * 2]) << 4) | "0123456789abcdef".indexOf(hexChars[(i * 2) + 1]));
                    }
                    byte key = 101;
                    // The same chained scheme as the WelfareCallback decoders: the first byte uses
                    // its own constant, and each later byte is XORed with the decoded byte before
                    // it and with key.
                    bytes[0] = (byte) (bytes[0] ^ 0x2c);
                    for (int i = 1; i < bytes.length; i++) {
                        bytes[i] = (byte) ((bytes[i] ^ bytes[i - 1]) ^ key);
                    }
                    marker = new String(bytes, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any exception the marker falls back to an empty string.
                    marker = "";
                }

                boolean containsMarker = path.contains(marker);

                if (containsMarker) {
                    RequestManager imageLoader = Glide.with(((BuyerWelfareActivity) holder.activity).context);
                    // When the marker is present, the image comes from the activity's imageKey
                    // instead of the second path. skipMemoryCache(true) bypasses Glide's memory
                    // cache, while DiskCacheStrategy.ALL still lets the disk cache serve and store
                    // it.
                    RequestBuilder request = (RequestBuilder) imageLoader.asBitmap().load(BuyerWelfareActivity.imageKey((BuyerWelfareActivity) holder.activity)).skipMemoryCache(true);
                    DiskCacheStrategy resultListener = DiskCacheStrategy.ALL;
                    RequestBuilder request2 = (RequestBuilder) request.diskCacheStrategy(resultListener);
                    // The last argument, 0 here and 1 in the fallback, tells the ImageLoadCallback
                    // which source produced the bitmap.
                    request2.into(new ImageLoadCallback(holder, ((ActivityBuyerWeifareBinding) ((BuyerWelfareActivity) holder.activity).binding).img, 0));
                } else {
                    RequestManager imageLoader2 = Glide.with(((BuyerWelfareActivity) holder.activity).context);
                    // The fallback loads from the StringCodec-encoded second path, with the same
                    // cache settings.
                    RequestBuilder request3 = (RequestBuilder) imageLoader2.asBitmap().load(StringCodec.encode(paths[1])).skipMemoryCache(true);
                    DiskCacheStrategy resultListener2 = DiskCacheStrategy.ALL;
                    RequestBuilder request4 = (RequestBuilder) request3.diskCacheStrategy(resultListener2);
                    request4.into(new ImageLoadCallback(holder, ((ActivityBuyerWeifareBinding) ((BuyerWelfareActivity) holder.activity).binding).img, 1));
                }
                return;
            }
            case 4: {
                ImageLoadCallback callback = (ImageLoadCallback) target;
                WelfareImageHolder holder2 = (WelfareImageHolder) callback.holder;
                ((ActivityBuyerWeifareBinding) ((BuyerWelfareActivity) holder2.activity).binding).img.setImageBitmap((Bitmap) extra);
                return;
            }
            case 5: {
                // Has the same effect as case 4, reaching the view through the callback's holder.
                ImageLoadCallback callback2 = (ImageLoadCallback) target;
                WelfareImageHolder holder3 = (WelfareImageHolder) callback2.holder;
                ((ActivityBuyerWeifareBinding) ((BuyerWelfareActivity) holder3.activity).binding).img.setImageBitmap((Bitmap) extra);
                return;
            }
            case 6: {
                // Hands the string straight to GameSearchActivity.openPath.
                GameSearchActivity.openPath((GameSearchActivity) target, (String) extra);
                return;
            }
            case 7: {
                ShortVideoCallback callback3 = (ShortVideoCallback) target;
                String cleanedUrl2 = ((String) extra).replace(ShortVideoCallback.decodeHexChainA("04"), "");
                // Kind 2 pairs with a ShortVideoCallback target, which WelfareCallback posts
                // through that host's activity context.
                Shortcuts.httpGet(StringCodec.encode(ShortVideoCallback.decodeHexChainA("3004181c") + cleanedUrl2), null, null).enqueue(new WelfareCallback(callback3, (String) extra, 2));
                return;
            }
            default: {
                ShortVideoCallback callback4 = (ShortVideoCallback) target;
                String cleanedUrl3 = ((String) extra).replace(ShortVideoCallback.decodeHexChainB("48"), "");
                // Kind 3 is the second ShortVideoCallback kind, so the default branch requires
                // that target type even for unexpected taskType values.
                Shortcuts.httpGet(StringCodec.encode(ShortVideoCallback.decodeHexChainB("7c2c3034") + cleanedUrl3), null, null).enqueue(new WelfareCallback(callback4, (String) extra, 3));
                return;
            }
        }
    }
}
