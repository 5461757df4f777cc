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
import com.app.music.fragment2.GameFragment;
import com.app.music.fragment2.GameRefreshCallback;
import com.app.music.fragment2.InformFragment;
import com.app.music.fragment2.ThreeFragment;
import com.app.music.fragment2.ToolFragment;
import com.app.niu666.base.BaseAdapter;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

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
    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        FirstActivity.lanzou.clear();
        FirstActivity.config.clear();
        FirstActivity.inform.clear();
    }

    private String serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            hits.incrementAndGet();
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return fragment;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    @Test
    public void softwarePageMirrorChoiceAndLoadMoreStopAtTheHiddenHeaderName() throws Exception {
        String base = serve();
        FirstActivity.lanzou.add(entry(AppList1Fragment.stringDecrypt("", 45), ""));
        AppList1Fragment f = host(new AppList1Fragment(null, new ArrayList<>(Arrays.asList(base + "/a", base + "/b")), 0, new ArrayList<>()), true);
        // the request header's name is hidden (AppList1Fragment.java:165): no request is sent, the page shows its
        // error layout and moves on to the next address
        waitFor(() -> AppList1Fragment.getStrposition(f) == 1);
        assertEquals(1, AppList1Fragment.getStrposition(f));
        assertEquals(View.VISIBLE, f.binding.layout.getVisibility());
        // mirror choice: the chooser lists the addresses, OK reloads from the checked one (which fails, and wraps to 0)
        f.binding.sx.performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, chooser.getListView().getCount());
        chooser.getListView().setItemChecked(1, true);
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> AppList1Fragment.getStrposition(f) == 0);
        assertEquals(0, AppList1Fragment.getStrposition(f));
        assertEquals(View.VISIBLE, f.binding.layout.getVisibility());
        // load more asks for the next page, under the same hidden header name (AppList1Fragment.java:69)
        AppList1Fragment.setPage(f, "1");
        // (the layout has no footer, so the pull-up never reaches the listener: call it as the widget would)
        java.lang.reflect.Field l = com.scwang.smart.refresh.layout.SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        l.setAccessible(true);
        ((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) l.get(f.binding.srl)).onLoadMore(f.binding.srl);
        waitFor(() -> "2".equals(AppList1Fragment.getPage(f)));
        assertEquals("2", AppList1Fragment.getPage(f));
        assertEquals(0, hits.get());
    }

    @Test
    public void toolsTabShowsTwelveToolsButATapStartsNone() {
        ToolFragment tools = host(new ToolFragment(), false);
        BaseAdapter<?> grid = (BaseAdapter<?>) tools.binding.rv.getAdapter();
        assertEquals(12, grid.getItemCount());
        // all hidden keys are "": each tool's map keeps only its icon, so no name matches (ToolFragment.java:130)
        BaseAdapter.forwardItemClick(grid, grid.getItem(11), 11, tools.binding.rv);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void toolsTabAddsANoticePageWhoseRowOpensTheBrowser() throws Exception {
        String key = ThreeFragment.stringDecrypt("", 125);
        FirstActivity.inform.add(entry(key, new ArrayList<>(List.of(entry(key, "")))));
        ThreeFragment three = host(new ThreeFragment(), false);
        waitFor(() -> three.binding.viewpager.getAdapter() != null);
        assertEquals(2, three.binding.viewpager.getAdapter().getItemCount());

        InformFragment inform = new InformFragment();
        android.os.Bundle args = new android.os.Bundle();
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
        assertEquals(url, shadowOf(a.mAgentWeb.getWebCreator().getWebView()).getLastLoadedUrl());
        BrowserActivity.dispatchShowDownloadDialog(a, url, "", "", "application/vnd.android.package-archive", 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(DownActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // "copy link": the clipboard service's name is hidden, so there is no clipboard (BrowserActivity.java:82)
        BrowserActivity.dispatchShowDownloadDialog(a, url, "", "", "", 1);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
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
        assertEquals(2, lanzou.binding.tabs.getTabCount());

        String g = GameActivity.stringDecrypt("", 12);
        FirstActivity.config.put(g, new ArrayList<>(List.of(entry(g, "a"), entry(g, "b"), entry(g, "c"))));
        GameActivity games = Robolectric.buildActivity(GameActivity.class).create().start().resume().get();
        assertEquals(3, games.binding.tabs.getTabCount());
        assertEquals("b", games.binding.tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void gamesPageStopsAtItsHiddenPagePlaceholder() throws Exception {
        String base = serve();
        GameFragment page = new GameFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString(GameFragment.stringDecrypt("", 25), base + "/list");
        page.setArguments(args);
        host(page, true);
        // the page number goes in at a hidden placeholder (GameFragment.java:66): "" spoils the address, no request
        waitFor(() -> page.binding.srl.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        assertEquals(com.scwang.smart.refresh.layout.constant.RefreshState.None, page.binding.srl.getState());
        assertEquals(0, hits.get());
        assertTrue(GameFragment.getListmap(page).isEmpty());
    }

    @Test
    public void gameBrowserLoadsTheRowLinkAndBackLeaves() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameBrowserActivity.class)
                .putExtra(GameRefreshCallback.decodeHexXor("001d04"), "about:blank");
        GameBrowserActivity a = Robolectric.buildActivity(GameBrowserActivity.class, intent).setup().get();
        assertEquals("about:blank", shadowOf(a.mAgentWeb.getWebCreator().getWebView()).getLastLoadedUrl());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
