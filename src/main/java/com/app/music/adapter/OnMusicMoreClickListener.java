package com.app.music.adapter;

import java.util.HashMap;

/** A tap on the "more" button of a MusicAdapter row. */
public interface OnMusicMoreClickListener {
    /**
     * The row's own map arrives raw-typed, and its fields are read by key.
     */
    void onMoreClick(HashMap hashMap);
}
