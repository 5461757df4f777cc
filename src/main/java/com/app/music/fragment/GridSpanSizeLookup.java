package com.app.music.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

/** The header cell at position 0 spans the grid's three columns; every other cell takes one. */
public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public int getSpanSize(int position) {
        // The 3 must equal the manager's span count, because a span size larger than the count is
        // rejected by GridLayoutManager.
        return position == 0 ? 3 : 1;
    }
}
