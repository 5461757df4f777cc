package com.app.music.fragment2;

import android.view.View;

// Cards of TwoFragment: 0 opens the app search, 1 the downloads.
public final class CardClickListener implements View.OnClickListener {
    public final TwoFragment fragment;
    public final int kind;

    public CardClickListener(TwoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Every kind other than 0 opens the downloads, not only 1.
        if (kind == 0) {
            TwoFragment.dispatchSearchClick(fragment, view);
        } else {
            TwoFragment.dispatchDownloadClick(fragment, view);
        }
    }
}
