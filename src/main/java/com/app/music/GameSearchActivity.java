package com.app.music;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.app.music.fragment2.GameRefreshCallback;

/**
 * The screen a game search result is applied to (WelfareTask 6); nothing in the tree starts it.
 * A path applied to it opens in the game browser, under the extra key GameBrowserActivity reads.
 */
public class GameSearchActivity extends AppCompatActivity {

    /**
     * The extra key must stay the one GameBrowserActivity reads, or the browser opens without a
     * link.
     */
    public static void openPath(GameSearchActivity activity, String path) {
        activity.startActivity(new Intent(activity, GameBrowserActivity.class).putExtra(GameRefreshCallback.decodeHexXor("001d04"), path));
    }
}
