package com.app.music.utils;

import android.graphics.drawable.Drawable;

import com.app.music.http.HttpRequest;
import com.app.music.http.RequestCall;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.Map;

// Static helpers the app shares: a GET request, the cross-fade of image loads and two string helpers.
public final class Shortcuts {

    // GET `url` with `headers`. The callers have already put `params` into the query.
    public static RequestCall httpGet(String url, Map<String, String> params, Map<String, String> headers) {
        HttpRequest request = new HttpRequest();
        request.url = url;
        if (headers != null) {
            request.headers.putAll(headers);
        }
        return request.build();
    }

    public static RequestBuilder<Drawable> crossFade(RequestBuilder<Drawable> builder) {
        return builder.transition(DrawableTransitionOptions.withCrossFade());
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuilder newStringBuilder(String s) {
        return new StringBuilder(s);
    }
}
