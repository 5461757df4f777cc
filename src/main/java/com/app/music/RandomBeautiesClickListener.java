package com.app.music;

import android.view.View;

/**
 * Clicks of RandomBeautiesActivity by kind: 0 opens the downloads (snackbar action), 1 goes back
 * (toolbar), 2 loads the next video (button1), other shows the config dialog (button2).
 */
public final class RandomBeautiesClickListener implements View.OnClickListener {
    public final int kind;
    public final RandomBeautiesActivity activity;

    public RandomBeautiesClickListener(RandomBeautiesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                RandomBeautiesActivity.callOpenDownloads(activity, view);
                break;
            case 1:
                RandomBeautiesActivity.callOnBackButton(activity, view);
                break;
            case 2:
                RandomBeautiesActivity.callGetVideo(activity, view);
                break;
            default:
                RandomBeautiesActivity.callShowConfigDialog(activity, view);
                break;
        }
    }
}
