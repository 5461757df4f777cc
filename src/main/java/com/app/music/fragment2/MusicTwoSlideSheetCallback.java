package com.app.music.fragment2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.music.utils.LoadingDialog;
import com.app.niu666.databinding.DialogMusicPlayBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Ties the width of the sheet's handle line to how far the sheet has been dragged; the twin of
 * MusicOneSlideSheetCallback for the second music list.
 */
public final class MusicTwoSlideSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final DialogMusicPlayBinding binding;

    public final MusicPlayCallback owner;

    public MusicTwoSlideSheetCallback(MusicPlayCallback owner, DialogMusicPlayBinding binding) {
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.line.getLayoutParams();
        // owner.owner must be a MusicTwoRefreshCallback or this throws ClassCastException. The
        // width is 40dp × (1 + offset), so an offset of 0.5 gives 60dp.
        layoutParams.width = LoadingDialog.dpToPx(((MusicTwoRefreshCallback) owner.owner).fragment.context, 40 * (1 + slideOffset));
        binding.line.setLayoutParams(layoutParams);
    }
}
