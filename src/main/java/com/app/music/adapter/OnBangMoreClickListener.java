package com.app.music.adapter;

/** The "more" listener of a MusicBangListAdapter; the adapter reads its owner through it. */
public interface OnBangMoreClickListener {
}
