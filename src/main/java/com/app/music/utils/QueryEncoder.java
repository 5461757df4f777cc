package com.app.music.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

// Encodes a text for a URL query (UTF-8).
public final class QueryEncoder {
    public static final Object instance = new QueryEncoder();

    public static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
