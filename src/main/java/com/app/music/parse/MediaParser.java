package com.app.music.parse;

/** What a parse loads: the parse service address followed by the page link. */
public class MediaParser {
    private final String url;

    private MediaParser(String url) {
        this.url = url;
    }

    public static MediaParser create(String home, String url) {
        return new MediaParser(home + url);
    }

    public String getUrl() {
        return url;
    }
}
