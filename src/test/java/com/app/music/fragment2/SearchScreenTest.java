package com.app.music.fragment2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.app.music.fragment2.SearchPagesTest.await;
import static com.app.music.fragment2.SearchPagesTest.host;
import static com.app.music.fragment2.SearchPagesTest.rv;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.app.music.MusicJobsTest;
import com.app.music.SearchActivity;
import com.app.music.utils.LoadingDialog;
import com.app.niu666.adapter.HlxAppAdapter;
import com.app.niu666.adapter.HlxSqAppAdapter;
import com.app.niu666.adapter.VxatAppAdapter;
import com.app.niu666.base.BaseFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** SearchActivity itself, its sniff pages, both music pages with the play sheet, and app pages B and C. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

    private HttpServer server;
    private final List<String> replies = Collections.synchronizedList(new ArrayList<>());
    private final List<String> paths = Collections.synchronizedList(new ArrayList<>());

    private String serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The whole URI is recorded. An empty list at the end means no request ever reached
            // the server.
            paths.add(ex.getRequestURI().toString());
            byte[] out = (replies.isEmpty() ? "" : replies.remove(0)).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/s?q=";
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * setText fires the text watchers; idle then runs the work they posted.
     */
    private static SearchActivity searchFor(String text) {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        a.getBinding().searchEdit.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** All mode names are hidden (""), as is the button's text: typed text runs all four branches into one pager. */
    @Test
    public void searchOpensWithSixModesAndTypedTextFillsOnePagerWithAllTwelvePages() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        // Six modes are listed, and the pager stays hidden until text is typed.
        assertEquals(6, a.getBinding().switchRv.getAdapter().getItemCount());
        assertEquals(View.GONE, a.getBinding().viewpager.getVisibility());
        a.getBinding().searchEdit.setText("cats");
        assertEquals(View.VISIBLE, a.getBinding().viewpager.getVisibility());
        assertEquals(12, a.getBinding().viewpager.getAdapter().getItemCount());
        assertTrue(a.hlxSqAppFragment != null && a.sniffWebFragment != null);
        // The mode button asks for a system service by a hidden name: null, so the tap throws (SearchActivity.java:164-165).
        assertThrows(NullPointerException.class, () -> a.getBinding().switchButton.performClick());
    }

    /** Both list URLs are built from hidden pieces: the typed link never becomes a request, each refresh ends empty. */
    @Test
    public void musicPagesEndTheirRefreshEmpty() throws Exception {
        String base = serve();
        for (BaseFragment<?> f : new BaseFragment<?>[]{host(new MusicOneFragment(base)), host(new MusicTwoFragment(base))}) {
            SmartRefreshLayout srl = (SmartRefreshLayout) f.requireView();
            // Waits until each page has ended its refresh.
            await(() -> srl.getState() == RefreshState.None);
            assertNull(rv(f).getAdapter());
        }
        assertTrue(paths.isEmpty());
    }

    /** Play of a row: the request's URL and header names are hidden, so it fails and only the loading dialog closes. */
    @Test
    public void playRequestFailsAndClosesTheLoadingDialogWithoutASheet() throws Exception {
        MusicOneFragment f = host(new MusicOneFragment("cats"));
        // The dialog is shown first so that its closing can be observed.
        LoadingDialog.show(f.context);
        MusicOneFragment.playMusicOf(f, new HashMap<>());
        await(() -> !LoadingDialog.dialog.isShowing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
    }

    /** The play sheet itself, given a reply: it shows the row, plays the link, and its button closes it and stops play. */
    @Test
    public void playSheetPlaysTheReplyLinkAndItsButtonClosesIt() throws Exception {
        MusicOneFragment f = host(new MusicOneFragment("cats"));
        String link = serve() + "song";
        // A preparation delay of 0 lets the player prepare and start within the idle below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(link), new ShadowMediaPlayer.MediaInfo(60000, 0));
        HashMap<String, Object> reply = new HashMap<>();
        reply.put(MusicPlayCallback.decodeHexXor78("0d372e"), link);
        HashMap<String, Object> row = new HashMap<>();
        row.put(MusicPlayCallback.decodeHexXor78("0b2c3139191f3c38"), "Song A");
        LoadingDialog.show(f.context);
        new MusicPlayCallback(0, f, row).onSuccess(new Gson().toJson(reply));
        // 500 ms of looper time lets the sheet show and playback start.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertTrue(MusicOneFragment.getMediaPlayer(f).isPlaying());
        sheet.findViewById(com.app.music.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
        assertFalse(MusicOneFragment.getMediaPlayer(f).isPlaying());
    }

    @Test
    public void appPageBShowsTheServerListAndPageCStopsAtItsHiddenRowKey() throws Exception {
        String base = serve();
        List<HashMap<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            rows.add(new HashMap<>());
        }
        HashMap<String, Object> b = new HashMap<>();
        b.put(HlxAppRefreshCallback.decodeKey(), rows);
        replies.add(new Gson().toJson(b));
        HlxAppFragment pb = host(new HlxAppFragment(base));
        await(() -> rv(pb).getAdapter() != null);
        assertTrue(rv(pb).getAdapter() instanceof HlxAppAdapter);
        assertEquals(3, rv(pb).getAdapter().getItemCount());

        // Page C's list key is hidden (""), and so are the row keys: the rows arrive, then binding throws.
        HashMap<String, Object> c = new HashMap<>();
        c.put(HlxSqRefreshCallback.stringDecrypt("", 0), rows);
        replies.add(new Gson().toJson(c));
        HlxSqAppFragment pc = host(new HlxSqAppFragment(base));
        // A condition that never holds keeps await idling until the binding throws. The exception
        // comes out of idle uncaught; without it, await would fail with an AssertionError instead.
        assertThrows(NumberFormatException.class, () -> await(() -> false));
        assertTrue(rv(pc).getAdapter() instanceof HlxSqAppAdapter);
        assertEquals(3, rv(pc).getAdapter().getItemCount());
    }

    private static String page(String key, int rows) {
        HashMap<String, Object> page = new HashMap<>();
        // nCopies repeats one empty map; Gson writes it out once per row.
        page.put(key, Collections.nCopies(rows, new HashMap<>()));
        return new Gson().toJson(page);
    }

    /** Each page that loads more tells its list that the new page's rows were inserted after the shown ones. */
    @Test
    public void loadMorePagesAreInsertedAfterTheShownRows() {
        MusicOneFragment one = host(new MusicOneFragment("cats"));
        MusicTwoFragment two = host(new MusicTwoFragment("cats"));
        HlxAppFragment b = host(new HlxAppFragment("cats"));
        HlxSqAppFragment c = host(new HlxSqAppFragment("cats"));
        VxatAppFragment a = host(new VxatAppFragment("cats"));
        // Each list first gets three rows through its refresh callback.
        new MusicOneRefreshCallback(one, one.binding).onSuccess(page(MusicOneRefreshCallback.decodeXorHex("3e5b49475d425f"), 3));
        // The second music page's reply is a bare JSON array, not an object under a key.
        new MusicTwoRefreshCallback(two, two.binding).onSuccess(new Gson().toJson(Collections.nCopies(3, new HashMap<>())));
        new HlxAppRefreshCallback(b, b.binding).onSuccess(page(HlxAppRefreshCallback.decodeKey(), 3));
        new HlxSqRefreshCallback(c, c.binding).onSuccess(page(HlxSqRefreshCallback.stringDecrypt("", 0), 3));
        // This page's refresh reads HTML, so its three rows and adapter are set up directly.
        VxatAppFragment.getListmap(a).addAll(Collections.nCopies(3, new HashMap<>()));
        rv(a).setAdapter(new VxatAppAdapter(VxatAppFragment.getListmap(a)));
        List<List<String>> told = new ArrayList<>();
        for (BaseFragment<?> f : new BaseFragment<?>[]{one, two, b, c, a}) {
            // The notices are taken after the three rows are in place, so only the load-more
            // changes are recorded.
            told.add(MusicJobsTest.notices(rv(f)));
        }
        String sep = VxatAppLoadMoreCallback.decodeStr("0956180d160104024e480406190b45145914170c5d17");
        new MusicOneLoadMoreCallback(one, one.binding).onSuccess(page(MusicOneLoadMoreCallback.decodeFixedXorHex(), 2));
        new MusicTwoLoadMoreCallback(two, two.binding).onSuccess(new Gson().toJson(Collections.nCopies(2, new HashMap<>())));
        new HlxAppLoadMoreCallback(b, b.binding).onSuccess(page(HlxAppLoadMoreCallback.decodeKey(), 2));
        new HlxSqLoadMoreCallback(c, c.binding).onSuccess(page(HlxSqRefreshCallback.stringDecrypt("", 1), 2));
        new VxatAppLoadMoreCallback(a, a.binding).onSuccess(VxatAppLoadMoreCallback.decodeStr("095306145d4f0e1e1e474719011c065514481a0b1e00014d17") + sep + "a" + sep + "b"
                + VxatAppLoadMoreCallback.decodeStr("095306145d480406190b4514591a0d050c041e160d0a455b1a0d050c041e160d0a484b131213164017"));
        // Every page must report a single insertion: 2 rows added after the 3 already shown.
        assertEquals(Collections.nCopies(5, List.of("inserted 3+2")), told);
    }

    /**
     * A turn of the device recreates the screen, and the fragment manager makes each search page again from its
     * class. Each is hosted alone, so that every page is made again, not only those the pager had laid out.
     */
    @Test
    public void searchPagesComeBackWhenTheirScreenIsRecreated() {
        for (BaseFragment<?> page : new BaseFragment<?>[]{new SniffWebFragment("cats"), new MusicOneFragment("cats"), new MusicTwoFragment("cats"),
                new WallFragment("cats", false), new StickerFragment("cats"), new VxatAppFragment("cats"), new HlxAppFragment("cats"), new HlxSqAppFragment("cats")}) {
            // A fresh activity per page, so each recreation restores only that page.
            ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup();
            c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            // Recreation rebuilds the fragment from its class through its no-argument constructor,
            // losing whatever the constructor argument had set.
            c.recreate();
            assertEquals(page.getClass(), c.get().getSupportFragmentManager().findFragmentById(android.R.id.content).getClass());
        }
    }

    /** Leaving the search screen ends the players that its pages made with their views. */
    @Test
    public void leavingTheSearchScreenReleasesThePagesPlayers() throws Exception {
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup();
        SearchActivity a = c.get();
        a.getBinding().searchEdit.setText("cats");
        shadowOf(Looper.getMainLooper()).idle();
        // The audio page's player is only reachable through its private field.
        Field audio = SniffAudioFragment.class.getDeclaredField("mediaPlayer");
        audio.setAccessible(true);
        List<MediaPlayer> players = List.of(MusicOneFragment.getMediaPlayer(a.musicOneFragment), MusicTwoFragment.getMediaPlayer(a.musicTwoFragment),
                HlxAppFragment.getMediaPlayer(a.hlxAppFragment), HlxSqAppFragment.accessMediaPlayer(a.hlxSqAppFragment), (MediaPlayer) audio.get(a.sniffAudioFragment));
        // Walks the lifecycle in order down to onDestroy, where the pages' players are expected to
        // be released.
        c.pause().stop().destroy();
        for (MediaPlayer player : players) {
            // END is the state a player reaches after release().
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }
}
