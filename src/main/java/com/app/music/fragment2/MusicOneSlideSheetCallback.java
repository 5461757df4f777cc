/*
 * Widens the handle line of a music sheet as the sheet is dragged, and ignores state changes. It
 * reaches the context through owner.owner, so it only works when that owner is the
 * MusicPlayCallback of a MusicOneFragment.
 */
package com.app.music.fragment2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.niu666.databinding.DialogMusicPlayBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.app.music.utils.LoadingDialog;

public final class MusicOneSlideSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final DialogMusicPlayBinding binding;

    public final MusicPlayCallback owner;

    public MusicOneSlideSheetCallback(MusicPlayCallback owner, DialogMusicPlayBinding binding) {
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.line.getLayoutParams();
        // slideOffset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded), so the width
        // goes from 0 to 40 to 80 dp.
        layoutParams.width = LoadingDialog.dpToPx(((MusicOneFragment) owner.owner).context, 40 * (1 + slideOffset));
        binding.line.setLayoutParams(layoutParams);
    }
}
