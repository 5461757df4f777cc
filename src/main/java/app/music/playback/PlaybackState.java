package app.music.playback;

import android.support.v4.media.MediaBrowserCompat;

import java.util.ArrayList;

/**
 * The play queue: the rows of the list that was tapped, and the index of the one playing.
 */
public final class PlaybackState {
    /**
     * The one play queue, shared by every screen that reads getInstance().
     */
    private static PlaybackState instance;

    public ArrayList<MediaBrowserCompat.MediaItem> playlist = new ArrayList<>();
    /**
     * Starts at 0 even while playlist is empty, so a reader must check the size before get(index).
     */
    public int index = 0;

    public static synchronized PlaybackState getInstance() {
        if (instance == null) {
            instance = new PlaybackState();
        }
        return instance;
    }
}
