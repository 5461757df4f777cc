package com.app.music.utils;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

// The colour of a theme attribute; the colour resource `fallback` when the theme has no colour there.
public final class ThemeColors {

    public static int resolveColor(Context context, int attr, int fallback) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return value.data;
            }
            if (value.resourceId != 0) {
                try {
                    return ContextCompat.getColor(context, value.resourceId);
                } catch (RuntimeException notAColour) {
                    // falls back below
                }
            }
        }
        return ContextCompat.getColor(context, fallback);
    }
}
