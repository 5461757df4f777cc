/*
 * Sends a click to one of three static QqBindingActivity methods chosen by the mode. Mode 0 calls
 * bindQq, mode 1 calls unbindQq, and any other value calls openHelp, each with the activity and
 * the clicked view.
 */
package com.app.music;

import android.view.View;

public final class QqBindingClickListener implements View.OnClickListener {

    public final int mode;
    public final QqBindingActivity qqActivity;

    public QqBindingClickListener(QqBindingActivity qqActivity, int mode) {
        this.mode = mode;
        this.qqActivity = qqActivity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                QqBindingActivity.bindQq(qqActivity, view);
                break;
            case 1:
                QqBindingActivity.unbindQq(qqActivity, view);
                break;
            default:
                QqBindingActivity.openHelp(qqActivity, view);
                break;
        }
    }
}
