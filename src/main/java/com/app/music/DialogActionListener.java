/*
 * Holds the arguments a download button needs and passes them, with the clicked view, to one of
 * four download handlers chosen by index. The first constructor fixes index 0 and stores an
 * AlertDialog in target for the BrowserActivity handler. The second constructor takes the index
 * from the caller and stores a fourth string in target for the music activities. The activity
 * field has the common base type and each case casts it back, so the index and the activity class
 * must match.
 */
package com.app.music;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.niu666.base.BaseActivity;

public final class DialogActionListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int index;
    public final Object target;
    public final String text1;
    public final String text2;
    public final String text3;

    public DialogActionListener(BrowserActivity browserActivity, AlertDialog alertDialog, String str, String str2, String str3) {
        this.index = 0;
        this.activity = browserActivity;
        this.target = alertDialog;
        this.text1 = str;
        this.text2 = str2;
        this.text3 = str3;
    }

    /**
     * Index 1 targets MusicKgActivity, 2 targets MusicQqActivity, and any value other than 0, 1 or
     * 2 targets MusicWyyActivity.
     */
    public DialogActionListener(BaseActivity baseActivity, String str, String str2, String str3, String str4, int i) {
        this.index = i;
        this.activity = baseActivity;
        this.text1 = str;
        this.text2 = str2;
        this.text3 = str3;
        this.target = str4;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                BrowserActivity.dispatchDownloadClick((BrowserActivity) this.activity, (AlertDialog) this.target, this.text1, this.text2, this.text3, view);
                return;
            case 1:
                MusicKgActivity.onDownloadClick((MusicKgActivity) this.activity, this.text1, this.text2, this.text3, (String) this.target, view);
                return;
            case 2:
                MusicQqActivity.onDownloadClick((MusicQqActivity) this.activity, this.text1, this.text2, this.text3, (String) this.target, view);
                return;
            default:
                MusicWyyActivity.onDownloadClick((MusicWyyActivity) this.activity, this.text1, this.text2, this.text3, (String) this.target, view);
                return;
        }
    }
}
