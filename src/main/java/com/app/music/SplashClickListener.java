package com.app.music;

import android.content.Intent;
import android.view.View;

/**
 * Clicks on the splash screen once the config has loaded: kind 0 is the splash image, kind 1 the
 * skip button, which goes on to the main screen.
 */
public final class SplashClickListener implements View.OnClickListener {
    public final TaskHandler handler;
    public final int kind;

    public SplashClickListener(TaskHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The handler's host must be a FirstActivity, or this cast throws ClassCastException
        // before the kind is checked.
        FirstActivity activity = (FirstActivity) handler.host;
        switch (kind) {
            case 1:
                // Cancelled before the next screen starts, so the timer does not keep running once
                // this activity finishes.
                FirstActivity.getTimer(activity).cancel();
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                break;
            default:
                // the config gives the image no target
                break;
        }
    }
}
