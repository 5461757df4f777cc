/*
 * Turns a click on one of several views in FourFragment into the matching FourFragment action,
 * picked by the index stored when the listener was built. One instance is made per view, so a
 * single class serves every button without a separate listener class for each.
 */
package com.app.music.fragment2;

import android.view.View;

/**
 * The index is fixed at construction and decides which FourFragment handler this instance calls.
 */
public final class FourFragmentClickListener implements View.OnClickListener {
    public final int pageIndex;
    public final FourFragment fourFragment;

    public FourFragmentClickListener(FourFragment fourFragment, int pageIndex) {
        this.pageIndex = pageIndex;
        this.fourFragment = fourFragment;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 to 8 each map to one handler.
        switch(this.pageIndex) {
            case 0:
                FourFragment.shareTextAlt(this.fourFragment, view);
                return;
            case 1:
                FourFragment.openDownloads(this.fourFragment, view);
                return;
            case 2:
                FourFragment.shareText(this.fourFragment, view);
                return;
            case 3:
                FourFragment.startBackgroundTask(this.fourFragment, view);
                return;
            case 4:
                FourFragment.openLove(this.fourFragment, view);
                return;
            case 5:
                FourFragment.showIconDialog(this.fourFragment, view);
                return;
            case 6:
                FourFragment.openItem0(this.fourFragment, view);
                return;
            case 7:
                FourFragment.openItem1(this.fourFragment, view);
                return;
            case 8:
                FourFragment.openItem2(this.fourFragment, view);
                return;
            // Any other index, including negatives and values above 8, falls through to openItem3.
            default:
                FourFragment.openItem3(this.fourFragment, view);
        }
    }
}
