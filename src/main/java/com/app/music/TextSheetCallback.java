package com.app.music;

import android.view.View;
import android.view.ViewGroup;

import com.app.music.utils.LoadingDialog;
import com.app.niu666.databinding.DialogTextBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Ties the width of the text sheet's handle line to how far the sheet has been dragged.
 */
public final class TextSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final LanzouFolderActivity activity;
    public final DialogTextBinding binding;

    public TextSheetCallback(LanzouFolderActivity activity, DialogTextBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    /**
     * Nothing to do on a state change; only the slide offset sets the line width.
     */
    @Override
    public void onStateChanged(View bottomSheet, int newState) {
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        ViewGroup.LayoutParams layoutParams = binding.line.getLayoutParams();
        // 40 dp collapsed (offset 0), 80 dp fully expanded (1), 20 dp at -0.5 while hiding, 0 dp
        // when hidden (-1).
        layoutParams.width = LoadingDialog.dpToPx(activity.context, 40 * (1 + slideOffset));
        binding.line.setLayoutParams(layoutParams);
    }
}
