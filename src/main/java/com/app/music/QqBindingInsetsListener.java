/*
 * Pads the view it is attached to so its content clears the system bars at the bottom, then
 * consumes the insets.
 */
package com.app.music;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.app.music.utils.LoadingDialog;

public final class QqBindingInsetsListener implements OnApplyWindowInsetsListener {

    public final QqBindingActivity qqActivity;

    public QqBindingInsetsListener(QqBindingActivity qqActivity) {
        this.qqActivity = qqActivity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Only systemBars insets are read, so the keyboard (IME) height is not added to the
        // padding.
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        QqBindingActivity activity = qqActivity;
        // 底部额外留出系统栏的高度
        view.setPadding(LoadingDialog.dpToPx(activity.context, 0.0F),
                LoadingDialog.dpToPx(activity.context, 0.0F),
                LoadingDialog.dpToPx(activity.context, 0.0F),
                LoadingDialog.dpToPx(activity.context, 0.0F) + insets.bottom);
        // Returning CONSUMED stops the insets from being passed on to child views, so they do not
        // pad again.
        return WindowInsetsCompat.CONSUMED;
    }
}
