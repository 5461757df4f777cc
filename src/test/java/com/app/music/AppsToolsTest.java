package com.app.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.music.fragment2.AppList1Fragment;
import com.app.music.fragment2.AppListCallback;
import com.app.music.fragment2.GameFragment;
import com.app.music.fragment2.GameRefreshCallback;
import com.app.music.fragment2.InformFragment;
import com.app.music.fragment2.MusicPlayCallback;
import com.app.music.fragment2.ThreeFragment;
import com.app.music.fragment2.ToolFragment;
import com.app.music.fragment2.TwoFragment;
import com.app.niu666.base.BaseAdapter;
import com.arialyy.aria.core.Aria;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Software and Tools tabs, the in-app browsers, Lanzou's tabs and the games list: each as far as it runs. */
@RunWith(RobolectricTestRunner.class)
public class AppsToolsTest {
    /**
     * The server thread consumes replies and fills asked while the test thread reads them, hence
     * the synchronized lists.
     */
    private HttpServer server;
    private final List<String> replies = Collections.synchronizedList(new ArrayList<>());
    private final List<String> asked = Collections.synchronizedList(new ArrayList<>());

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        // These are static, so entries added by one test are cleared before the next.
        FirstActivity.lanzou.clear();
        FirstActivity.config.clear();
        FirstActivity.inform.clear();
    }

    // each request is noted as "METHOD path body"; the answer is the next queued reply, else a small file
    private String serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            asked.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // An empty queue answers "file", which is what Aria's file request gets in the browser
            // test.
            byte[] out = (replies.isEmpty() ? "file" : replies.remove(0)).getBytes(StandardCharsets.UTF_8);
            // A known length sends the body with Content-Length rather than chunked.
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Builds a JSON list reply: each name becomes one row with the key "n".
     */
    private static String rows(String... names) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (String n : names) {
            rows.add(Map.of("n", n));
        }
        return new Gson().toJson(Map.of(SearchResponseCallback.decode("7e747861"), rows));
    }

    /**
     * A mutable HashMap, since the app's lists hold HashMap rows.
     */
    private static HashMap<String, Object> entry(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    // visible = false: laid out, the tools grid stops at its hidden colours (ToolAdapter:42)
    private static <F extends Fragment> F host(F fragment, boolean visible) {
        AppCompatActivity a = visible ? Robolectric.buildActivity(AppCompatActivity.class).setup().get()
                : Robolectric.buildActivity(AppCompatActivity.class).create().start().resume().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // One second of looper time lets the fragment's posted work and short delays run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return fragment;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds: about 3 s of real time for other threads and 50 s of looper time. It
        // returns without failing, so the assert after it reports the result.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    @Test
    public void softwarePageMirrorChoiceReloadsFromTheCheckedAddress() throws Exception {
        String base = serve();
        // The fragment reads its config from FirstActivity.lanzou, so one entry must be there.
        FirstActivity.lanzou.add(entry(AppList1Fragment.stringDecrypt("", 45), ""));
        // Two addresses, so a failure at index 0 moves on to index 1.
        AppList1Fragment f = host(new AppList1Fragment(null, new ArrayList<>(Arrays.asList(base + "/a", base + "/b")), 0, new ArrayList<>()), true);
        // the request header's name is hidden (AppList1Fragment.java:165): no request is sent, the page shows its
        // error layout and moves on to the next address
        waitFor(() -> AppList1Fragment.getStrposition(f) == 1);
        assertEquals(View.VISIBLE, f.binding.layout.getVisibility());
        // the chooser lists the addresses, OK reloads from the checked one (which fails, and wraps to 0)
        f.binding.sx.performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, chooser.getListView().getCount());
        // Checking item 1 and pressing OK reloads from index 1; its failure wraps the index back
        // to 0, as the list has two addresses.
        chooser.getListView().setItemChecked(1, true);
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> AppList1Fragment.getStrposition(f) == 0);
        assertEquals(0, AppList1Fragment.getStrposition(f));
        // Nothing reached the server in either round.
        assertTrue(asked.isEmpty());
    }

    @Test
    public void softwarePageListsTheFilesAPullUpAppendsPageTwoAndARowOpensItsFolder() throws Exception {
        // the file-list requests go to the list's address up to its domain ending, which the test puts in the path
        String base = serve();
        FirstActivity.lanzou.add(entry(AppList1Fragment.stringDecrypt("", 45), ""));
        AppList1Fragment f = host(new AppList1Fragment(null, new ArrayList<>(List.of(base + "/x" + AppListCallback.decodeXorHexAlt("4164252b6b"))), 0, new ArrayList<>()), true);
        // its own request stops at the hidden header name (AppList1Fragment.java:165): the page is handed in
        waitFor(() -> f.binding.layout.getVisibility() == View.VISIBLE);
        String page = AppListCallback.decodeXorHexAlt("093a32243e342f28676f262c2064287b") + AppListCallback.decodeXorHexAlt("1a2e376533332e") + "/list"
                + AppListCallback.decodeXorHexAlt("48") + AppListCallback.decodeXorHexAlt("487e3e6934") + "pg" + AppListCallback.decodeXorHexAlt("43")
                + AppListCallback.decodeXorHexAlt("865a23515631") + "pg" + AppListCallback.decodeXorHexAlt("4f34") + "1" + AppListCallback.decodeXorHexAlt("54");
        // The reply queued before onSuccess is what the file-list POST receives.
        replies.add(rows("a1", "a2"));
        new AppListCallback(1, f).onSuccess(page);
        waitFor(() -> f.binding.rv.getAdapter() != null);
        assertEquals(2, f.binding.rv.getAdapter().getItemCount());
        // The first request is the file-list POST for page 1.
        assertTrue(asked.get(0).startsWith("POST /x" + AppListCallback.decodeXorHexAlt("4164252b") + "/list "));
        assertTrue(asked.get(0).contains("&" + AppListCallback.decodeXorHexAlt("1f3e") + "=1&"));

        // the layout's own pull-up at the end of the list (it runs only with a footer) asks for the next page, which
        // stops at the same hidden header name (AppList1Fragment.java:69): its reply is handed in, page 2 is posted
        f.binding.srl.autoLoadMore();
        // The pull-up raises the page counter to "2" before its reply is handed in.
        waitFor(() -> "2".equals(AppList1Fragment.getPage(f)));
        replies.add(rows("b1", "b2"));
        new MusicPlayCallback(2, f, f.binding).onSuccess(page);
        waitFor(() -> AppList1Fragment.getListmap(f).size() == 4);
        // Page 2's rows are appended after page 1's, in order.
        assertEquals(2, asked.size());
        assertTrue(asked.get(1).contains("&" + AppListCallback.decodeXorHexAlt("1f3e") + "=2&"));
        List<Object> names = new ArrayList<>();
        for (HashMap<String, Object> row : AppList1Fragment.getListmap(f)) {
            names.add(row.get("n"));
        }
        assertEquals(List.of("a1", "a2", "b1", "b2"), names);
        assertEquals(4, f.binding.rv.getAdapter().getItemCount());

        // a row tap (dispatcher kind 19): with the row keys hidden (AppList1DetailCallback.stringDecrypt) it is the folder screen
        f.binding.rv.getChildAt(0).performClick();
        // getNextStartedActivity returns the oldest recorded start, so this is the row tap's
        // intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LanzouFolderActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void softwareTabWithoutCategoriesStillSwitchesTheListLook() {
        TwoFragment two = host(new TwoFragment(), true);
        two.binding.listCard.performClick();
        // The toggle swaps the icon; the shadow tells which resource the drawable was made from.
        assertEquals(R.drawable.icon_list, shadowOf(two.binding.list.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void toolsTabShowsTwelveToolsButATapStartsNone() {
        ToolFragment tools = host(new ToolFragment(), false);
        BaseAdapter<?> grid = (BaseAdapter<?>) tools.binding.rv.getAdapter();
        // The grid always has 12 entries, whatever the config holds.
        assertEquals(12, grid.getItemCount());
        // all hidden keys are "": each tool's map keeps only its icon, so no name matches (ToolFragment.java:131)
        BaseAdapter.forwardItemClick(grid, grid.getItem(11), 11, tools.binding.rv);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void toolsTabAddsANoticePageWhoseRowOpensTheBrowser() throws Exception {
        // One notice category holding one row, both under the same key.
        String key = ThreeFragment.stringDecrypt("", 125);
        FirstActivity.inform.add(entry(key, new ArrayList<>(List.of(entry(key, "")))));
        ThreeFragment three = host(new ThreeFragment(), false);
        waitFor(() -> three.binding.viewpager.getAdapter() != null);
        // The notice entry adds a page to the pager, giving 2.
        assertEquals(2, three.binding.viewpager.getAdapter().getItemCount());

        InformFragment inform = new InformFragment();
        android.os.Bundle args = new android.os.Bundle();
        // InformFragment takes its rows as JSON in its arguments, under the same key.
        args.putString(key, new Gson().toJson(FirstActivity.inform.get(0).get(key)));
        inform.setArguments(args);
        host(inform, true);
        RecyclerView rows = inform.binding.rv;
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void browserShowsThePageAndItsDownloadDialogStartsTheDownloadList() throws Exception {
        String url = serve() + "/file.apk";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra(BrowserActivity.stringDecrypt("", 54), url);
        BrowserActivity a = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertEquals(url, a.binding.title.getText().toString());
        // The shadow WebView records loads, so this shows the URL was handed to the web view.
        assertEquals(url, shadowOf(a.mAgentWeb.getWebCreator().getWebView()).getLastLoadedUrl());
        BrowserActivity.dispatchShowDownloadDialog(a, url, "", "", "application/vnd.android.package-archive", 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // idle() runs the posted show, so isShowing holds.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(DownActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The task exists right after the click; the server request comes later, hence the wait.
        assertTrue(Aria.download(a).taskExists(url));
        // Aria asks the server about the file (a stopped server would leave a crash log)
        waitFor(() -> asked.stream().anyMatch(r -> r.contains("/file.apk")));
        // a file name with a literal '%' is downloaded under that name
        String percent = url.replace("file.apk", "100%25.apk");
        BrowserActivity.dispatchShowDownloadDialog(a, percent, "", "", "application/vnd.android.package-archive", 1);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Aria.download(a).taskExists(percent));
        waitFor(() -> asked.stream().anyMatch(r -> r.contains("/100%.apk")));
        // "copy link": the clipboard service's name is hidden, so there is no clipboard (BrowserActivity.java:87)
        BrowserActivity.dispatchShowDownloadDialog(a, url, "", "", "", 1);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // In this setup the neutral button's click throws NullPointerException.
        assertThrows(NullPointerException.class, () -> again.getButton(DialogInterface.BUTTON_NEUTRAL).performClick());
    }

    @Test
    public void browserDownSwitchPanelOpensAndClosesAndBackLeaves() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserDownActivity.class).putExtra(BrowserActivity.stringDecrypt("", 54), "about:blank");
        BrowserDownActivity a = Robolectric.buildActivity(BrowserDownActivity.class, intent).setup().get();
        a.binding.iconCard.performClick();
        assertEquals(View.VISIBLE, a.binding.switchLayout.getVisibility());
        a.binding.switchLayout.performClick();
        assertEquals(View.INVISIBLE, a.binding.switchLayout.getVisibility());
        a.binding.back.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void lanzouAndGamesShowOneTabPerCategory() {
        String key = LanzouActivity.stringDecrypt("", 121);
        FirstActivity.lanzou.add(entry(key, new ArrayList<>()));
        FirstActivity.lanzou.add(entry(key, new ArrayList<>()));
        LanzouActivity lanzou = Robolectric.buildActivity(LanzouActivity.class).create().start().resume().get();
        // One tab per lanzou entry: 2 entries give 2 tabs.
        assertEquals(2, lanzou.binding.tabs.getTabCount());

        String g = GameActivity.stringDecrypt("", 12);
        // Three config rows give three tabs, titled in order from each row's value.
        FirstActivity.config.put(g, new ArrayList<>(List.of(entry(g, "a"), entry(g, "b"), entry(g, "c"))));
        GameActivity games = Robolectric.buildActivity(GameActivity.class).create().start().resume().get();
        assertEquals(3, games.binding.tabs.getTabCount());
        assertEquals("b", games.binding.tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void gamesPageListsTheRowsOfAPageAndARowOpensItsGamePage() throws Exception {
        GameFragment page = new GameFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString(GameFragment.stringDecrypt("", 25), serve() + "/list");
        page.setArguments(args);
        host(page, true);
        // the page number goes in at a hidden placeholder (GameFragment.java:65): "" spoils the address, so the
        // request fails at once (nothing is sent) and the page is handed in
        StringBuilder html = new StringBuilder(GameRefreshCallback.decodeHexXor("9375137c600f75441a44741d"));
        for (int i = 1; i <= 2; i++) {
            html.append(GameRefreshCallback.decodeHexXor("494217054c591517081a54055b16195b5a135304095916195b4f1144010e06"))
                    .append(GameRefreshCallback.decodeHexXor("494f1e105d591517081a5405511e105d531e1050450912000c1b5c18491b0b4405")).append("/i").append(i).append(GameRefreshCallback.decodeHexXor("57"))
                    .append(GameRefreshCallback.decodeHexXor("494e460e591517081a54055b18090c5354180b1e071c1b5606")).append(GameRefreshCallback.decodeHexXor("1d000d194105"))
                    .append("/g").append(i).append(GameRefreshCallback.decodeHexXor("5706")).append("Game ").append(i)
                    .append(GameRefreshCallback.decodeHexXor("49095445")).append(GameRefreshCallback.decodeHexXor("49095d4610"));
        }
        html.append(GameRefreshCallback.decodeHexXor("91462874462273520e")).append(GameRefreshCallback.decodeHexXor("91462975462273520e"));
        new GameRefreshCallback(page, page.binding, java.util.concurrent.Executors.newSingleThreadExecutor()).onSuccess(html.toString());
        // Waits for the adapter and two laid-out children, since the tap below needs child 1.
        waitFor(() -> page.binding.rv.getAdapter() != null && page.binding.rv.getChildCount() == 2);
        List<HashMap<String, Object>> rows = GameFragment.getListmap(page);
        assertEquals(2, page.binding.rv.getAdapter().getItemCount());
        // No request reached the server.
        assertTrue(asked.isEmpty());
        assertEquals("Game 2", rows.get(1).get(GameRefreshCallback.decodeHexXor("1b151612")));
        assertEquals("/i2", rows.get(1).get(GameRefreshCallback.decodeHexXor("1c1e10")));

        // a row tap (dispatcher kind 21) opens the game's page on the site
        page.binding.rv.getChildAt(1).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameBrowserActivity.class.getName(), next.getComponent().getClassName());
        // The extra is a fixed prefix followed by the row's relative link "/g2".
        assertEquals(GameRefreshCallback.decodeHexXor("1d061a1e19530f1a421a1a434d0a181c595a110b") + "/g2",
                next.getStringExtra(GameRefreshCallback.decodeHexXor("001d04")));
    }

    @Test
    public void gameBrowserLoadsTheRowLinkAndBackLeaves() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameBrowserActivity.class)
                .putExtra(GameRefreshCallback.decodeHexXor("001d04"), "about:blank");
        GameBrowserActivity a = Robolectric.buildActivity(GameBrowserActivity.class, intent).setup().get();
        assertEquals("about:blank", shadowOf(a.mAgentWeb.getWebCreator().getWebView()).getLastLoadedUrl());
        // On "about:blank" back leaves the screen.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
