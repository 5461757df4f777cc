package com.app.music.parse;

/** Receives the end of a parse on the UI thread. */
public interface ParseListener {
    void onParseResult(ParseUrlHolder result);

    void onParseFailed();
}
