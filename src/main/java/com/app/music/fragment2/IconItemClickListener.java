package com.app.music.fragment2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.niu666.base.BaseListener;

import java.util.HashMap;

/** A pick in the launcher-icon dialog of FourFragment. */
public final class IconItemClickListener implements BaseListener {
    public final FourFragment fragment;
    public final AlertDialog dialog;

    public IconItemClickListener(FourFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // The item must be a HashMap, or the cast throws ClassCastException.
        FourFragment.selectAlias(fragment, dialog, view, (HashMap) item, position);
    }
}
