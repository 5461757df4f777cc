package com.app.music;

import android.view.View;

import androidx.annotation.NonNull;

import com.app.niu666.databinding.DialogInformBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Sheet callback of MainActivity's update sheet; the code gives it no work on state change or slide. */
public final class InformSheetCallbackNoCancel extends BottomSheetBehavior.BottomSheetCallback {
    public final MainActivity activity;
    public final DialogInformBinding binding;

    public InformSheetCallbackNoCancel(MainActivity activity, DialogInformBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
