package com.app.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.DialogInterface;
import android.media.session.MediaSession;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.session.MediaController;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.music.activity.MusicActivity;
import com.app.music.activity.MusicActivityCallback;
import com.app.music.fragment.MusicItemClickListener;
import com.app.music.fragment.MusicListFragment;
import com.app.music.fragment.MusicListLoadCallback;
import com.app.music.fragment.MusicListLoadMoreCallback;
import com.app.music.fragment.MusicListNestedLoadCallback;
import com.app.music.fragment.MusicTwoFragment;
import com.app.music.fragment.PlayListAllFragment;
import com.app.music.fragment.PlayListCallback;
import com.app.music.fragment.PlayListFragment;
import com.app.music.fragment.PlayListMoreCallback;
import com.app.music.http.RequestCall;
import com.app.music.notification.MediaService;
import com.app.music.utils.FileNameUtils;
import com.app.music.utils.LoadingDialog;
import com.app.music.utils.PlayerCallback;
import com.app.music.utils.QueryEncoder;
import com.app.music.utils.StoragePaths;
import com.app.music.utils.UpdateCheckCallback;
import com.arialyy.aria.core.Aria;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.music.playback.MediaNotificationHelper;
import app.music.playback.ParseActivityHolder;
import app.music.playback.PlaybackPreparedListener;
import app.music.playback.PlaybackState;
import app.music.playback.ShareMenuHolder;

/** Music home, now-playing cover, the three source screens (list, play, download), the notification's buttons. */
@RunWith(RobolectricTestRunner.class)
public class MusicJobsTest {
    /**
     * Copy-on-write, because server threads append while the test thread reads.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String base;

    /**
     * One server per test, created on first use, so base is known before any body is built. Each
     * call adds one more path to it.
     */
    private void serve(String path, String body) throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            base = "http://127.0.0.1:" + server.getAddress().getPort();
            server.start();
        }
        server.createContext(path, ex -> {
            asked.add(ex.getRequestURI().toString());
            // "BASE" in a body becomes the server's address, so a reply can point the app back at
            // this server.
            byte[] b = body.replace("BASE", base).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.stop(0);
        }
        // The shared client is static. Left set, it would send the next test's requests to a
        // stopped server's port.
        setClient(null);
    }

    /**
     * Sleeps in real time for background HTTP threads and advances the paused main looper by the
     * same amount. For example, 800 gives 16 steps, and anything under 50 gives none.
     */
    private static void runFor(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 50; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    private static String json(Object o) {
        return new Gson().toJson(o);
    }

    // The app's own hosts (a Kg row's play request, a chosen quality's download request) answered by the local server.
    private void redirectToServer() throws Exception {
        // Only scheme, host and port are replaced; path and query are kept. Paths with no context
        // of their own fall to the "/" context.
        setClient(RequestCall.client().newBuilder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(
                chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(server.getAddress().getPort()).build()).build())).build());
    }

    // RequestCall's shared client; null makes the app build its own again.
    private static void setClient(okhttp3.OkHttpClient client) throws Exception {
        // The field is static, hence the null target in set.
        Field field = RequestCall.class.getDeclaredField("client");
        field.setAccessible(true);
        field.set(null, client);
    }

    @Test
    public void kgListPlaysTheTappedSongAndDownloadsIt() throws Exception {
        // Keys are built with the app's own decoders so the reply matches what its callbacks read.
        String hash = MusicKgLoadCallback.decodeHex("1512383410142f26");
        serve("/list", json(Map.of(MusicKgLoadCallback.decodeHex("37382828"),
                Map.of(MusicKgLoadCallback.decodeHex("3f38273a3a"), List.of(Map.of(hash, "h1"), Map.of(hash, "h2"))))));
        serve("/song.mp3", "ID3");
        String song = base + "/song.mp3";
        serve("/", json(Map.of(MusicKgResultCallback.decodeHex("66041414"), Map.of(
                MusicKgResultCallback.decodeHex("77061f"), song, MusicKgResultCallback.decodeHex("72180b"), "x",
                MusicKgResultCallback.decodeHex("6c0e0d09"), "Name", MusicKgResultCallback.decodeHex("6312071c1b06"), "Singer",
                MusicKgResultCallback.decodeHex("6e1f10"), "y"))));
        redirectToServer();
        // A 60000 ms track with no preparation delay, so the shadow player can prepare and start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The URL is static, so it must be set before the screen is built.
        MusicKgActivity.listUrl = base + "/list";
        MusicKgActivity activity = Robolectric.buildActivity(MusicKgActivity.class).setup().get();
        runFor(800);
        RecyclerView rv = activity.binding.rv;
        // A layout pass is needed before findViewHolderForAdapterPosition returns a holder.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        // Row 1 carries "h2", so the last request the server saw must name it.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        runFor(800);
        assertTrue(asked.get(asked.size() - 1).contains("h2"));
        assertEquals("Name", activity.binding.name.getText().toString());
        assertEquals("Singer", activity.binding.singer.getText().toString());
        Field player = MusicSourceActivity.class.getDeclaredField("player");
        player.setAccessible(true);
        ShadowMediaPlayer shadow = shadowOf((MediaPlayer) player.get(activity));
        assertEquals(DataSource.toDataSource(song), shadow.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());

        // the song's folder is made by no code that runs (MainActivity.java:134-137 make folders under hidden names),
        // so Aria's path check rejects the task; once the folder is there, the same button adds it
        activity.binding.download.performClick();
        assertFalse(Aria.download(activity).taskExists(song));
        new File(StoragePaths.getRootPath() + MusicKgResultCallback.decodeHexAlt("33") + activity.getString(R.string.app_name)
                + MusicKgResultCallback.decodeHexAlt("3387376d1b0a72ff") + "Singer" + MusicKgResultCallback.decodeHexAlt("3c4c4c")
                + "Name" + MusicKgResultCallback.decodeHexAlt("32025c02")).getParentFile().mkdirs();
        activity.binding.download.performClick();
        assertTrue(Aria.download(activity).taskExists(song));
        // At most 100 rounds of 50 ms. The loop ends as soon as the file request arrives.
        for (int i = 0; i < 100 && !asked.contains("/song.mp3"); i++) {
            runFor(50); // Aria asks the server about the file (a stopped server would leave a crash log in ./nulllog)
        }
        // Lets the download's request finish before tearDown stops the server.
        runFor(300);
        assertTrue(asked.contains("/song.mp3"));
    }

    // A song row's "more": the loading dialog and the quality request, whose address is in the tree in no form
    // (LoadingDialog.show), so its reply is handed in; the picked quality's request adds the Aria task.
    @Test
    public void songMoreShowsTheQualityChoiceAndThePickIsDownloaded() throws Exception {
        serve("/song.mp3", "ID3");
        String song = base + "/song.mp3";
        serve("/", UpdateCheckCallback.decodeHexXorC("6c22726b3b6d6d") + song + UpdateCheckCallback.decodeHexXorC("6c"));
        redirectToServer();
        MainActivityTest.bindMediaService();
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        // A row whose id is "42". That id reappears in the encoded download request checked below.
        HashMap<String, Object> row = new HashMap<>(Map.of(MusicListNestedLoadCallback.decodeString("3c1c0a"), "42"));
        new MusicItemClickListener(new MusicListNestedLoadCallback(activity.musicListFragment)).onMoreClick(row);
        assertTrue(LoadingDialog.dialog.isShowing());
        runFor(300);
        // The loading dialog closes once the reply has been handled.
        assertFalse(LoadingDialog.dialog.isShowing());

        String minfo = UpdateCheckCallback.decodeHexXorA("2d77617a6f696d23747e7c7c60367561637069322076717e3323666f6323") + "20M"
                + UpdateCheckCallback.decodeHexXorA("2d") + ";" + UpdateCheckCallback.decodeHexXorA("2d77617a6f696d23757d7e60367561637069322b613f6323666f6323")
                + "8M" + UpdateCheckCallback.decodeHexXorA("2d");
        UpdateCheckCallback quality = new UpdateCheckCallback(activity.context, "42", activity.getBinding().getRoot());
        // a reply with no qualities, or none under the list's key, offers no choice
        quality.onSuccess(json(Map.of(UpdateCheckCallback.decodeHexXorA("3c607d7568"), List.of())));
        quality.onSuccess("{}");
        // Neither reply opened a dialog: the loading dialog is still the latest.
        assertSame(LoadingDialog.dialog, ShadowDialog.getLatestDialog());
        quality.onSuccess(json(Map.of(UpdateCheckCallback.decodeHexXorA("3c607d7568"),
                List.of(Map.of(UpdateCheckCallback.decodeHexXorA("02787b7475"), minfo, UpdateCheckCallback.decodeHexXorC("207a797d"), "Name",
                        UpdateCheckCallback.decodeHexXorC("2f6673686f72"), "Singer")))));
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = choice.getListView();
        // One list item for each ';'-separated entry in minfo: 20M first, then 8M.
        assertEquals(2, list.getCount());
        assertEquals(UpdateCheckCallback.decodeHexXorA("a90d4b3a176ecb") + "20M" + UpdateCheckCallback.decodeHexXorA("2d37"), list.getItemAtPosition(0));
        assertEquals(UpdateCheckCallback.decodeHexXorA("a63e4f010a6ed5") + "8M" + UpdateCheckCallback.decodeHexXorA("2d37"), list.getItemAtPosition(1));

        // the folder is made by no code that runs (see the Kg test)
        new File(StoragePaths.getRootPath() + UpdateCheckCallback.decodeHexXorC("61") + activity.getString(R.string.app_name)
                + UpdateCheckCallback.decodeHexXorC("61b303592f3e46cb") + "x").getParentFile().mkdirs();
        // Item 1 is the 8M quality.
        list.setItemChecked(1, true);
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runFor(800);
        // The first request this server saw carries the encoded id "42".
        assertTrue(asked.get(0).contains(QueryEncoder.encode(UpdateCheckCallback.decodeHexXorA("7c7d7e277a613f")
                + UpdateCheckCallback.decodeHexXorA("693c7561637069352c613f6928677125") + "42")));
        assertTrue(Aria.download(activity).taskExists(song));
        for (int i = 0; i < 100 && !asked.contains("/song.mp3"); i++) {
            runFor(50); // Aria asks the server about the file
        }
    }

    @Test
    public void qqAndWyyListsStopAtBindOnHiddenRowKeys() throws Exception {
        serve("/qq", json(Map.of(MusicQqLoadTask.decodeXor("0526251f5f"), Map.of(MusicQqLoadTask.decodeXor("13342424"), Map.of(
                MusicQqLoadTask.decodeXor("153c3a2c"), Map.of(MusicQqLoadTask.decodeXor("042d3038"), Map.of(
                        MusicQqLoadTask.decodeXor("1b342b36"), List.of(Map.of("a", "1")))))))));
        serve("/wyy", json(Map.of(MusicListCallback.decryptHexXor("7b4b4a5a4544"),
                Map.of(MusicListCallback.decryptHexXor("7a405d5548"), List.of(Map.of("a", "1"))))));
        MusicQqActivity.listUrl = base + "/qq";
        MusicWyyActivity.listUrl = base + "/wyy";
        // Both screens share the same failure path, so one loop checks them.
        for (Class<? extends MusicSourceActivity<?>> screen : List.of(MusicQqActivity.class, MusicWyyActivity.class)) {
            ActivityController<? extends MusicSourceActivity<?>> c = Robolectric.buildActivity(screen);
            // the list arrives; its first row's nested list is read under a hidden key ("null" → no list)
            assertThrows(NullPointerException.class, () -> {
                c.setup();
                runFor(800);
                RecyclerView rv = c.get().findViewById(R.id.rv);
                rv.measure(0, 0);
                rv.layout(0, 0, 1000, 1000);
            });
            // The one row is still in the adapter, even though binding it threw.
            assertEquals(1, ((RecyclerView) c.get().findViewById(R.id.rv)).getAdapter().getItemCount());
        }
    }

    @Test
    public void notificationButtonsSkipAndPause() throws Exception {
        serve("/stream", PlayerCallback.decryptPrefix("31445d12") + "BASE/song.mp3" + PlayerCallback.decryptPrefix("4e"));
        MediaService.streamUrl = base + "/stream?id=";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "/song.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaNotificationHelper.foreground = false; // process-wide: an earlier test's service may have set it
        MediaService service = Robolectric.buildService(MediaService.class).create().get();
        PlaybackState queue = PlaybackState.getInstance();
        // The queue is a process-wide singleton, so it is emptied before the three items are
        // added.
        queue.playlist.clear();
        for (String id : List.of("1", "2", "3")) {
            queue.playlist.add(new MediaBrowserCompat.MediaItem(new MediaDescriptionCompat.Builder().setMediaId(id).setTitle("T" + id).build(),
                    MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
        }
        queue.index = 0;
        // Reflection reaches the framework callback, so a button intent goes through the session's
        // own media-button handling.
        Field impl = MediaSessionCompat.class.getDeclaredField("mImpl");
        impl.setAccessible(true);
        Object session = impl.get(ShareMenuHolder.getInstance().session);
        MediaSessionCompat.Callback callback = (MediaSessionCompat.Callback) session.getClass().getMethod("getCallback").invoke(session);
        Field fwk = MediaSessionCompat.Callback.class.getDeclaredField("mCallbackFwk");
        fwk.setAccessible(true);
        // Plays index 0, so the first request is for id 1.
        callback.onPlay();
        runFor(800);

        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals(3, n.actions.length);
        // next, previous, previous, then pause: each button's intent reaches the session as the receiver hands it on
        for (int b : new int[] {2, 0, 0, 1}) {
            ((MediaSession.Callback) fwk.get(callback)).onMediaButtonEvent(shadowOf(n.actions[b].actionIntent).getSavedIntent());
            runFor(300);
        }
        // Ids 1 then 2 (next), back to 1 (previous), then 3: previous from the first item wraps to
        // the last. Pause makes no request.
        assertEquals(List.of("/stream?id=1", "/stream?id=2", "/stream?id=1", "/stream?id=3"), asked);
        assertEquals(PlaybackStateCompat.STATE_PAUSED, MediaService.getPlaybackState(service).getState());
    }

    @Test
    public void musicHomeListsAndNowPlayingCoverStopOnHiddenValues() throws Exception {
        MainActivityTest.bindMediaService();
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        // Visiting pages 1, 2 and 0 gets each page's fragment created.
        for (int page : new int[] {1, 2, 0}) {
            activity.getBinding().viewPager.setCurrentItem(page, false);
            runFor(300);
        }
        assertEquals(3, activity.getBinding().tabLayout.getTabCount());
        // the playlist grid and the category column request hidden URLs: both stay empty
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MusicTwoFragment) {
                assertNull(((MusicTwoFragment) f).binding.rv.getAdapter());
            } else if (f instanceof PlayListAllFragment) {
                assertNull(((PlayListAllFragment) f).binding.flRv.getAdapter());
            }
        }
        // a chart's song list: its URL is hidden as well
        activity.musicListFragment.getBangList("1");
        runFor(300);
        // The hidden URL yields no rows.
        assertEquals(0, MusicListFragment.getListmap(activity.musicListFragment).size());

        // now playing: the cover is stored under the key the prepared player writes, and read under a hidden one
        MediaControllerCompat controller = (MediaControllerCompat) ParseActivityHolder.getInstance().controller;
        shadowOf((MediaController) controller.getMediaController()).setMetadata((android.media.MediaMetadata) (new MediaMetadataCompat.Builder()
                .putBitmap(PlaybackPreparedListener.decryptString("690e0b171c070c4b4209000c094e42091014040414144e6b0c1b021d0c1907170b0d00"),
                        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)).build().getMediaMetadata()));
        new MusicActivityCallback(activity).onSessionReady();
        // The drawable is there but holds no bitmap, because the cover is read under another key.
        assertNull(((BitmapDrawable) activity.imageFragment.binding.image.getDrawable()).getBitmap());
    }

    // What a list's adapter tells its RecyclerView from now on.
    public static List<String> notices(RecyclerView rv) {
        List<String> told = new ArrayList<>();
        // Only changes after registration are seen, so the first page's fill is not recorded. A
        // full refresh (onChanged) would leave the list empty.
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                told.add("changed " + start + "+" + count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                told.add("inserted " + start + "+" + count);
            }
        });
        return told;
    }

    // A pull-up's next page of found songs, or of a category's playlists, comes in after the rows shown.
    @Test
    public void nextSongAndPlaylistPagesAreInsertedAfterTheFirst() throws Exception {
        MainActivityTest.bindMediaService();
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        MusicListFragment songs = activity.musicListFragment;
        LoadingDialog.show(activity);
        new MusicListLoadCallback(songs).onSuccess(json(Map.of(MusicListLoadCallback.decodeString("711b09071d021f"), List.of(Map.of("a", "1"), Map.of("a", "2")))));
        List<String> told = notices(songs.binding.rv);
        new MusicListLoadMoreCallback(songs).onSuccess(json(Map.of(MusicListLoadMoreCallback.decodeConstant(), List.of(Map.of("a", "3")))));
        // One row inserted at position 2, after rows 0 and 1.
        assertEquals(List.of("inserted 2+1"), told);

        PlayListFragment grid = new PlayListFragment();
        // commitNow, so the fragment's binding exists before the callbacks use it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        String key = PlayListCallback.decodeHexXor("64223232");
        new PlayListCallback(grid, grid.binding).onSuccess(json(Map.of(key, Map.of(key, List.of(Map.of("a", "1"), Map.of("a", "2"))))));
        told = notices(grid.binding.rv);
        key = PlayListMoreCallback.decodeHexXor();
        new PlayListMoreCallback(grid, grid.binding).onSuccess(json(Map.of(key, Map.of(key, List.of(Map.of("a", "3"), Map.of("a", "4"))))));
        assertEquals(List.of("inserted 2+2"), told);
        // Two shown plus two inserted makes four.
        assertEquals(4, grid.binding.rv.getAdapter().getItemCount());
    }

    // A download's file name from a title over 200 characters whose last dot comes early is cut, not thrown on.
    @Test
    public void longNamesAreCutToTwoHundredCharacters() {
        // 252 characters in, 200 out: "a." followed by 198 "b"s.
        assertEquals("a." + "b".repeat(198), FileNameUtils.sanitize("a." + "b".repeat(250)));
    }
}
