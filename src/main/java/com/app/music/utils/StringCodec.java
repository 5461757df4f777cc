package com.app.music.utils;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Link helpers: the first link in a block of text, and a percent-decoded address.
public final class StringCodec {
    private static final Pattern LINK = Pattern.compile("https?://[^\\s\"'<>]+");

    // The first http(s) link in the text; "" when there is none.
    public static String extractLink(String text) {
        if (text == null) {
            return "";
        }
        Matcher m = LINK.matcher(text);
        return m.find() ? m.group() : "";
    }

    // The address with %-escapes decoded (UTF-8); a malformed escape leaves it as it is.
    public static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    public static String encode(String s) {
        return decode(s);
    }
}
