package com.app.music.parse;

/** A media link that a parse found. */
public class ParseUrlHolder {
    private final String url;

    public ParseUrlHolder(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
