/*
 * Pads the applied view so its content clears the system bars at the bottom. The left, top and
 * right padding and the bottom base are all 0 dp, so the bottom padding equals insets.bottom in
 * pixels; for example, a 48 px navigation bar gives 48 px.
 */
package com.app.music;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.app.music.utils.LoadingDialog;

// 底部内边距加上系统栏的高度
public final class BuyerInsetsListener implements OnApplyWindowInsetsListener {
    public final BuyerWelfareActivity activity;

    public BuyerInsetsListener(BuyerWelfareActivity buyerWelfareActivity) {
        this.activity = buyerWelfareActivity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(LoadingDialog.dpToPx(this.activity.context, 0.0f), LoadingDialog.dpToPx(this.activity.context, 0.0f), LoadingDialog.dpToPx(this.activity.context, 0.0f), LoadingDialog.dpToPx(this.activity.context, 0.0f) + insets.bottom);
        // Returning CONSUMED stops the insets from reaching child views.
        return WindowInsetsCompat.CONSUMED;
    }
}
