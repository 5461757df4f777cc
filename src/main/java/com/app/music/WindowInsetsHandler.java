/*
 * Applies the system bar insets to the details layout. It pads the view by 10dp on the left, top
 * and right, and by 98dp plus the bottom bar inset at the bottom. It also sets the download
 * button's bottom margin to 20dp above that bar.
 */
package com.app.music;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.app.music.utils.LoadingDialog;

public final class WindowInsetsHandler implements OnApplyWindowInsetsListener {
    public final AppDetailsActivity activity;

    public WindowInsetsHandler(AppDetailsActivity activity) {
        this.activity = activity;
    }

    

        @Override
        public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
            Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // For example, at density 2 with a 48px bottom inset, the bottom padding is 196 + 48 =
            // 244px.
            v.setPadding(LoadingDialog.dpToPx(activity.context, 10.0F), LoadingDialog.dpToPx(activity.context, 10.0F), LoadingDialog.dpToPx(activity.context, 10.0F), LoadingDialog.dpToPx(activity.context, 98.0F) + systemInsets.bottom);
            // The cast needs the download view's parent to be a FrameLayout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.binding.download.getLayoutParams();
            params.bottomMargin = systemInsets.bottom + LoadingDialog.dpToPx(activity.context, 20.0F);
            // The insets are returned unchanged, so they are still passed on to child views.
            return insets;
        }
    
    }
