package com.app.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.app.music.MainActivityTest;
import com.app.music.fragment.MusicItemClickListener;
import com.app.music.fragment.MusicListFragment;
import com.app.music.fragment.MusicListNestedLoadCallback;
import com.app.music.notification.MediaService;
import com.app.music.utils.PlayerCallback;
import com.google.android.material.slider.Slider;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTransportControls;
import org.robolectric.shadows.util.DataSource;

import app.music.playback.ParseActivityHolder;
import app.music.playback.ShareMenuHolder;

/** The player screen: it opens on its list page, and a tap on a song row plays it through MediaService. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    /**
     * Real sleeps let the server thread and other background work progress while the main looper
     * is advanced in 50 ms steps. For example, 300 ms gives 6 rounds, and any remainder under 50
     * ms is dropped.
     */
    private static void runFor(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 50; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    @Test
    public void songRowPlaysTheStreamTheServiceRequests() throws Exception {
        // The server's handler thread appends while the test thread reads, so the list must
        // tolerate concurrent access.
        List<String> asked = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, and the base URL reads the bound port back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        String song = base + "/song.mp3";
        server.createContext("/stream", ex -> {
            asked.add(ex.getRequestURI().getQuery());
            // the reply carries the stream link between the markers PlayerCallback cuts it out with
            byte[] body = (PlayerCallback.decryptPrefix("31445d12") + song + PlayerCallback.decryptPrefix("4e")).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            // the stream request is not in the tree (MediaService.streamUrl is its gap): point it at the local server
            MediaService.streamUrl = base + "/stream?id=";
            // ShadowMediaPlayer needs media info for a data source before it will prepare it:
            // 60000 ms long, ready after a 10 ms delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(60000, 10));
            MainActivityTest.bindMediaService();
            MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
            runFor(300);
            assertEquals(0, activity.getBinding().viewPager.getCurrentItem());
            assertNotNull(ParseActivityHolder.getInstance().controller);

            MusicListFragment list = activity.musicListFragment;
            HashMap<String, Object> row = new HashMap<>();
            row.put(MusicListNestedLoadCallback.decodeString("20080b0f"), "Song");
            row.put(MusicListNestedLoadCallback.decodeString("2f14011a1d00"), "Singer");
            row.put(MusicListNestedLoadCallback.decodeString("3c1c0a"), "42");
            // The row goes into the fragment's own list first, so that position 0 of the click
            // refers to it.
            MusicListFragment.getListmap(list).add(row);
            new MusicItemClickListener(new MusicListNestedLoadCallback(list)).onItemClick(null, 0, row);
            MediaControllerCompat controller = (MediaControllerCompat) ParseActivityHolder.getInstance().controller;
            ShadowTransportControls sent = Shadow.extract(((MediaController) controller.getMediaController()).getTransportControls());
            assertEquals(PlaybackState.ACTION_PLAY, sent.getLastPerformedAction());
            // Robolectric's controller only records the command: hand it to the service's session as the system does
            Field impl = MediaSessionCompat.class.getDeclaredField("mImpl");
            impl.setAccessible(true);
            Object session = impl.get(ShareMenuHolder.getInstance().session);
            ((MediaSessionCompat.Callback) session.getClass().getMethod("getCallback").invoke(session)).onPlay();
            runFor(1500);

            // Exactly one stream request is expected, and it carries the tapped row's id.
            assertEquals(List.of("id=42"), asked);
            ShadowMediaPlayer player = shadowOf(MediaService.getMediaPlayer());
            assertEquals(DataSource.toDataSource(song), player.getDataSource());
            assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
            assertTrue(MediaService.getMediaPlayer().isPlaying());
        } finally {
            // This runs in finally so a failed assertion does not leave the port bound; 0 means no
            // wait for open exchanges.
            server.stop(0);
        }
    }

    // Each new track sets the seek bar up again: a drag is then handled once, not once per track played so far.
    @Test
    public void aNewTrackLeavesOneSeekHandler() throws Exception {
        MainActivityTest.bindMediaService();
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        MusicActivityCallback callback = new MusicActivityCallback(activity);
        // Three metadata changes stand for three tracks played one after another.
        for (String id : List.of("1", "2", "3")) {
            callback.onMetadataChanged(new MediaMetadataCompat.Builder().putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, id).build());
        }
        for (String listeners : List.of("changeListeners", "touchListeners")) {
            // The listener lists are declared on Slider's superclass, not on Slider, so the field
            // lookup goes one level up.
            Field field = Slider.class.getSuperclass().getDeclaredField(listeners);
            field.setAccessible(true);
            assertEquals(1, ((List<?>) field.get(activity.getBinding().seekbar)).size());
        }
    }
}
