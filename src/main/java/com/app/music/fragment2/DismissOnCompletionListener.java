package com.app.music.fragment2;

import android.media.MediaPlayer;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Plays the role of a MediaPlayer completion hook for a bottom sheet. Modes 0 and 1 only close the
 * sheet. Any other mode hands off to SniffAudioFragment. Modes 3-5 are the buttons of MainActivity's
 * announcement sheet, which close it.
 */
public final class DismissOnCompletionListener implements MediaPlayer.OnCompletionListener, android.view.View.OnClickListener {

    public final int mode;

    public final BottomSheetDialog dialog;

    public DismissOnCompletionListener(BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        switch (mode) {
            // When the track ends, the sheet is closed. The MediaPlayer itself is not reset here.
            case 0:
            case 1:
                dialog.dismiss();
                break;
            default:
                SniffAudioFragment.onAudioCompletion(dialog, mp);
                break;
        }
    }

    @Override
    public void onClick(android.view.View view) {
        switch (mode) {
            case 3:
                com.app.music.MainActivity.callDismissInformSheet(dialog, view);
                break;
            case 4:
                com.app.music.MainActivity.callDismissInformSheetTwo(dialog, view);
                break;
            default:
                com.app.music.MainActivity.callDismissInformSheetAlt(dialog, view);
                break;
        }
    }
}
