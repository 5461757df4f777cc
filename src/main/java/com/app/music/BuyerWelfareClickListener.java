/*
 * Sends a click on a BuyerWelfareActivity view to its static handler, chosen by the construction
 * index, with the activity and clicked view as arguments. Index 0 is back, 1 is search, and any
 * other value is paste.
 */
package com.app.music;

import android.view.View;

public final class BuyerWelfareClickListener implements View.OnClickListener {
    public final BuyerWelfareActivity activity;
    public final int index;

    public BuyerWelfareClickListener(BuyerWelfareActivity buyerWelfareActivity, int i) {
        this.index = i;
        this.activity = buyerWelfareActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                BuyerWelfareActivity.onBackClick(this.activity, view);
                return;
            case 1:
                BuyerWelfareActivity.onSearchClick(this.activity, view);
                return;
            default:
                BuyerWelfareActivity.onPasteClick(this.activity, view);
                return;
        }
    }
}
