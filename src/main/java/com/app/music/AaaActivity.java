/*
 * Sets up a screen with styled system bars, rounded cards and a back button. Tapping back goes
 * through the same path as the system back key.
 */
package com.app.music;

import android.os.Bundle;
import android.view.View;

import com.app.niu666.base.BaseActivity;
import com.app.niu666.databinding.ActivityAaaBinding;
import com.app.music.utils.LoadingDialog;
import com.gyf.immersionbar.ImmersionBar;

public class AaaActivity extends BaseActivity<ActivityAaaBinding> {

    private void onBackClick(final View _view) {
        onBackPressed();
    }

    // Static entry point used by the click listener class
    public static void dispatchBackClick(AaaActivity activity, View view) {
        activity.onBackClick(view);
    }

    @Override
    public void initActivity(final Bundle _savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(com.app.music.R.color.white);
        immersionBar.transparentBar();
        immersionBar.statusBarDarkFont(false);
        // Navigation icons are dark unless uiMode equals exactly 33. Any other value, including
        // other flag combinations, gives dark icons.
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        binding.back.setOnClickListener(v -> onBackClick(v));

        // The four numbers are per-corner radii. The first card gets rounded on only two corners;
        // the second gets rounded on all four.
        LoadingDialog.setCorners(context, binding.cardOne, 18, 18, 0, 0);
        LoadingDialog.setCorners(context, binding.cardTwo, 24, 24, 24, 24);

        initData();
    }

    private void initData() {
    }
}
