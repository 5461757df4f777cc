package com.app.music;

import com.app.music.utils.LoadingDialog;

/**
 * UI-thread step of a failed request; kind 0 closes the loading dialog of the search screen.
 */
public final class UiRunnable implements Runnable {
    public final int kind;

    public UiRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // The switch has only a default, so every kind dismisses the shared loading dialog.
        switch (kind) {
            default:
                LoadingDialog.dialog.dismiss();
                break;
        }
    }
}
