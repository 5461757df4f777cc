package com.app.music;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

// Pads the view's bottom by the system-bar inset, like QqBindingInsetsListener.
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final Object host;

    public InsetsListener(Object host) {
        this.host = host;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(0, 0, 0, insets.bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
