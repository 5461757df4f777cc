package com.app.music;

import android.os.Bundle;
import android.view.View;

import com.app.movie.activity.ClickRouter;
import com.app.niu666.base.BaseActivity;
import com.app.niu666.databinding.ActivityAaaBinding;
import com.gyf.immersionbar.ImmersionBar;

import util.LoadingDialog;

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
        immersionBar.ᛱᛱᛱᛱᛳ();
        immersionBar.ᛱᛱᛱᛱᲁ(com.app.music.R.color.white);
        immersionBar.ᛱᛱᛱᛱᛷ();
        immersionBar.ᛱᛱᛱᛱᲇ(false);
        immersionBar.ᛱᛱᛱᛱᛸ(getResources().getConfiguration().uiMode != 33);
        immersionBar.ᛱᛱᛱᛱᛵ();

        binding.back.setOnClickListener(new ClickRouter(4, this));

        LoadingDialog.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
        LoadingDialog.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);

        initData();
    }

    private void initData() {
    }
}
