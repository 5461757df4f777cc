/*
 * Forwards a view click to a NewsActivity handler picked by the mode given at construction: mode 0
 * calls handleGoBack, and any other value calls handleOpenDownloads.
 */
package com.app.music;

import android.view.View;

public final class NewsClickListener implements View.OnClickListener {

    public final int mode;
    public final NewsActivity newsActivity;

    public NewsClickListener(NewsActivity newsActivity, int mode) {
        this.mode = mode;
        this.newsActivity = newsActivity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                NewsActivity.handleGoBack(newsActivity, view);
                break;
            default:
                NewsActivity.handleOpenDownloads(newsActivity, view);
                break;
        }
    }
}
