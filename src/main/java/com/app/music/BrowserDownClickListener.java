/*
 * Maps a click to one of three BrowserDownActivity handlers by the construction index. Index 0
 * shows the switch layout, 1 hides it, and any other value acts as back. The index order differs
 * from BrowserClickListener, where 1 hides and other values show.
 */
package com.app.music;

import android.view.View;

public final class BrowserDownClickListener implements View.OnClickListener {
    public final BrowserDownActivity activity;
    public final int index;

    public BrowserDownClickListener(BrowserDownActivity browserDownActivity, int i) {
        this.index = i;
        this.activity = browserDownActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                BrowserDownActivity.showSwitchLayout(this.activity, view);
                return;
            case 1:
                BrowserDownActivity.hideSwitchLayout(this.activity, view);
                return;
            default:
                BrowserDownActivity.onBackClick(this.activity, view);
                return;
        }
    }
}
