/*
 * Turns a view click into one of three BrowserActivity actions, selected by the index given at
 * construction. Index 0 handles back, 1 hides the switch layout, and any other value shows it.
 */
package com.app.music;

import android.view.View;

// 同一个类中按 index 分发多个点击事件
public final class BrowserClickListener implements View.OnClickListener {
    public final BrowserActivity activity;
    public final int index;

    public BrowserClickListener(BrowserActivity browserActivity, int i) {
        this.index = i;
        this.activity = browserActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                BrowserActivity.dispatchBackClick(this.activity, view);
                return;
            case 1:
                BrowserActivity.dispatchHideSwitchLayout(this.activity, view);
                return;
            default:
                BrowserActivity.dispatchShowSwitchLayout(this.activity, view);
                return;
        }
    }
}
