/*
 * One dialog show listener serves several dialogs. The constructor stores a host, the dialog, an
 * untyped payload and a selector. onShow switches on the selector and casts each value to what
 * that branch expects. A branch then does one of three things: it forwards to a static setup
 * method along with the DialogInterface, it replaces the three AlertDialog buttons' click
 * listeners, or it fully expands a bottom sheet and attaches a slide callback. Button wiring runs
 * in onShow because AlertDialog.getButton returns null until the dialog has been shown.
 */
package com.app.movie.activity;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.app.music.DialogOptionListener;
import com.app.music.LanzouFolderActivity;
import com.app.music.ShareMenuClickListener;
import com.app.music.WelfareCallback;
import com.app.niu666.adapter.DownAdapter;
import com.app.niu666.databinding.DialogMusicPlayBinding;
import com.app.niu666.databinding.DialogTextBinding;
import com.app.music.fragment2.MusicTwoSlideSheetCallback;
import com.app.music.fragment2.MusicPlayCallback;
import com.app.music.fragment2.MusicOneSlideSheetCallback;
import com.app.music.fragment2.SniffAudioFragment;
import com.arialyy.aria.core.common.AbsEntity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;
import java.util.Objects;

import com.app.music.parse.ParseUrlHolder;
import app.music.playback.ShareMenuHolder;

/* Shared dialog show listener; showId selects which setup runs when the dialog appears. */
public final class DialogShowRouter implements DialogInterface.OnShowListener {
    /**
     * Picks the setup branch in onShow. The types expected in host, dialog and payload depend on this
     * value.
     */
    public final int showId;
    /**
     * Typed as Object, like dialog and payload, so one listener serves several screens. Casts happen
     * in onShow.
     */
    public final Object host;
    /**
     * Typed as the common base. Branches cast it to AlertDialog or BottomSheetDialog, and a
     * mismatch throws ClassCastException on show.
     */
    public final AppCompatDialog dialog;
    /**
     * Carries whatever the branch needs: a map, a binding, a string, an
     * entity or a parser holder.
     */
    public final Object payload;

    /**
     * showId comes last in the argument list even though it is the first field.
     */
    public DialogShowRouter(Object host, AppCompatDialog dialog, Object payload, int showId) {
        this.showId = showId;
        this.host = host;
        this.dialog = dialog;
        this.payload = payload;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        // Unlike ClickRouter, an unmatched id is not ignored: every value other than 0 to 6 falls
        // to the default branch.
        switch (this.showId) {
            case 0:
                MovieDetailsActivity.bindDialogButtons((MovieDetailsActivity) this.host, (AlertDialog) this.dialog, (HashMap) this.payload, dialogInterface);
                break;
            case 1:
                LanzouFolderActivity.onDialogShow((LanzouFolderActivity) this.host, (BottomSheetDialog) this.dialog, (DialogTextBinding) this.payload, dialogInterface);
                break;
            case 2:
                // The host, dialog and string are cast once here and shared by all three button
                // listeners.
                WelfareCallback welfareCallback = (WelfareCallback) this.host;
                AlertDialog alertDialog = (AlertDialog) this.dialog;
                String str = (String) this.payload;
                // Replacing the buttons' listeners means the dialog is not auto-dismissed when they
                // are pressed.
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogOptionListener(welfareCallback, alertDialog, str, 0));
                // The trailing index tells the shared listener class which button it is attached
                // to: 0 positive, 1 negative, 2 neutral.
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DialogOptionListener(welfareCallback, alertDialog, str, 1));
                alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new DialogOptionListener(welfareCallback, alertDialog, str, 2));
                break;
            case 3:
                ShareMenuHolder shareMenuHolder = (ShareMenuHolder) this.host;
                AlertDialog alertDialog2 = (AlertDialog) this.dialog;
                ParseUrlHolder parseUrlHolder = (ParseUrlHolder) this.payload;
                alertDialog2.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ShareMenuClickListener(shareMenuHolder, alertDialog2, parseUrlHolder, 0));
                // This is com.app.music.ClickRouter, a different class from the ClickRouter in
                // this package, so the full name is required. It receives no dialog reference.
                alertDialog2.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new com.app.music.ClickRouter(6, shareMenuHolder, parseUrlHolder));
                // Index 1 sets this listener apart from the positive button's listener, which uses
                // index 0.
                alertDialog2.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new ShareMenuClickListener(shareMenuHolder, alertDialog2, parseUrlHolder, 1));
                break;
            case 4:
                DownAdapter.callBindDialogButtons((DownAdapter) this.host, (AlertDialog) this.dialog, (AbsEntity) this.payload, dialogInterface);
                break;
            case 5:
                MusicPlayCallback musicPlayCallback = (MusicPlayCallback) this.host;
                // design_bottom_sheet is Material's container for the sheet content.
                // requireNonNull throws a NullPointerException if the dialog layout does not have
                // it.
                FrameLayout frameLayout = ((BottomSheetDialog) this.dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
                Objects.requireNonNull(frameLayout);
                // The behaviour is taken from the container view, so the state change and callback
                // act on the sheet itself.
                BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
                // The sheet opens fully rather than peeking.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // The callback receives the binding so it can update the dialog's views as the
                // sheet slides.
                behavior.addBottomSheetCallback(new MusicOneSlideSheetCallback(musicPlayCallback, (DialogMusicPlayBinding) this.payload));
                break;
            case 6:
                // Identical to case 5 except that it attaches MusicTwoSlideSheetCallback.
                MusicPlayCallback musicPlayCallback2 = (MusicPlayCallback) this.host;
                FrameLayout frameLayout2 = ((BottomSheetDialog) this.dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
                Objects.requireNonNull(frameLayout2);
                BottomSheetBehavior behavior2 = BottomSheetBehavior.from(frameLayout2);
                behavior2.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior2.addBottomSheetCallback(new MusicTwoSlideSheetCallback(musicPlayCallback2, (DialogMusicPlayBinding) this.payload));
                break;
            default:
                // Also receives every unexpected id, including negative ones, so a wrong id shows
                // up as a ClassCastException here.
                SniffAudioFragment.onDialogShow((SniffAudioFragment) this.host, (BottomSheetDialog) this.dialog, (DialogMusicPlayBinding) this.payload, dialogInterface);
                break;
        }
    }
}
