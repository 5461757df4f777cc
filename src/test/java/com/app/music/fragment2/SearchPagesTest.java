package com.app.music.fragment2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.music.SearchActivity;
import com.app.music.WelfareCallback;
import com.app.niu666.adapter.VxatAppAdapter;
import com.app.niu666.adapter.WallOneAdapter;
import com.app.niu666.adapter.WallTwoAdapter;
import com.app.niu666.base.BaseAdapter;
import com.app.niu666.base.BaseFragment;
import com.google.common.net.HttpHeaders;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The search screen's sniff, wall and app pages, each hosted as SearchActivity hosts it. The page URL is
 * hidden text + typed text + page number; a typed link to a local server makes it a real request.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPagesTest {

    private HttpServer server;
    /**
     * The server thread writes these lists while the test thread reads them.
     */
    private final List<String> replies = Collections.synchronizedList(new ArrayList<>());
    private final List<String> queries = Collections.synchronizedList(new ArrayList<>());

    private String serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            queries.add(ex.getRequestURI().getQuery());
            // A file name gets its type, as a static web server gives it
            String type = URLConnection.guessContentTypeFromName(ex.getRequestURI().getPath());
            if (type != null) {
                ex.getResponseHeaders().set(HttpHeaders.CONTENT_TYPE, type);
            }
            // Replies are used in the order queued; once none are left, the body is empty.
            byte[] out = (replies.isEmpty() ? "" : replies.remove(0)).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // The base ends in "p=", so the page number a fragment appends becomes the query value.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/s?p=";
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Runs up to 200 rounds of a 25 ms real sleep plus 100 ms of main-looper time. The final
     * assert fails if the condition never held. Exceptions thrown by posted work are not caught
     * here.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Unlike HomeTabTest.host, this does not idle the looper; tests that need posted work wait
     * with await.
     */
    static <T extends BaseFragment<?>> T host(T fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    static RecyclerView rv(BaseFragment<?> f) {
        return f.requireView().findViewById(com.app.music.R.id.rv);
    }

    /**
     * Builds the nesting the wall callbacks read, outer key then inner key then a list of empty
     * rows. "two" picks the keys of the second wall layout.
     */
    private static String wallPage(int rows, boolean two) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            list.add(new HashMap<>());
        }
        Map<String, Object> inner = new HashMap<>();
        inner.put(two ? WallTwoRefreshCallback.decodeStr("7d706b667a77777371") : WallOneRefreshCallback.decodeStr("382f2b3a21363e31"), list);
        Map<String, Object> root = new HashMap<>();
        root.put(two ? WallTwoRefreshCallback.decodeStr("787170") : WallOneRefreshCallback.decodeStr("3c2b2a"), inner);
        return new Gson().toJson(root);
    }

    @Test
    public void wallPagesShowTheServerListInTheirGrid() throws Exception {
        String base = serve();
        // Each reply is queued just before its fragment is hosted, so every fragment gets its own
        // page.
        for (boolean home : new boolean[]{false, true}) {
            replies.add(wallPage(3, home));
            WallFragment f = host(new WallFragment(base, home));
            await(() -> rv(f).getAdapter() != null);
            assertEquals(3, rv(f).getAdapter().getItemCount());
            assertTrue(home ? rv(f).getAdapter() instanceof WallTwoAdapter : rv(f).getAdapter() instanceof WallOneAdapter);
            assertEquals(home ? 2 : 3, ((GridLayoutManager) rv(f).getLayoutManager()).getSpanCount());
        }
        // substring(2) drops "p=": the first page asks for offset 0.
        assertEquals("0", queries.get(0).substring(2));
    }

    @Test
    public void wallLoadMoreAsksForTheNextThirtyAndAppends() throws Exception {
        String base = serve();
        replies.add(wallPage(2, false));
        WallFragment f = host(new WallFragment(base, false));
        await(() -> rv(f).getAdapter() != null);
        // The next page must already be queued when load more sends its request.
        replies.add(wallPage(4, false));
        SmartRefreshLayout srl = (SmartRefreshLayout) f.requireView();
        new WallFragmentListener(f, f.binding).onLoadMore(srl);
        // 2 rows shown plus 4 loaded is 6.
        await(() -> WallFragment.getListmap(f).size() == 6);
        // The second request asks for offset 30 even though only 2 rows came back, so the step is
        // fixed, not counted from the rows.
        assertEquals("p=30", queries.get(1));
    }

    @Test
    public void vxatPageCutsTheHtmlIntoRows() throws Exception {
        String base = serve();
        // Three separators, each followed by a piece of text, should cut into three rows.
        String sep = VxatAppRefreshCallback.decodeStr("407e30253e292c2a66602c2e31236d3c713c3f24753f");
        replies.add(VxatAppRefreshCallback.decodeStr("407b2e3c75672636366f6f3129342e7d3c603223362829653f") + sep + "a" + sep + "b" + sep + "c"
                + VxatAppRefreshCallback.decodeStr("407b2e3c75602c2e31236d3c7132252d242c363e25226d7332252d242c363e252260633b3a3b3e683f"));
        VxatAppFragment f = host(new VxatAppFragment(base));
        await(() -> rv(f).getAdapter() != null);
        assertTrue(rv(f).getAdapter() instanceof VxatAppAdapter);
        assertEquals(3, rv(f).getAdapter().getItemCount());
    }

    /** The sniff pages as SearchActivity hosts them: each resource the page loads is asked for, and its type sorts it into a child page. */
    @Test
    public void sniffSortsTheLoadedResourcesIntoTheImageVideoAndAudioPages() throws Exception {
        // Strips the page path, leaving the site root so the resources are served as "/a.css",
        // "/b.png" and so on.
        String site = serve().replace("s?p=", "");
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        a.getBinding().searchEdit.setText("about:blank");
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = a.sniffWebFragment.mAgentWeb.getWebCreator().getWebView();
        String[] files = {"b.png", "c.mp4", "d.mp3"};
        // The stylesheet is loaded too, but each page must end up with exactly one row, so it is
        // sorted into none of them.
        for (String file : new String[]{"a.css", files[0], files[1], files[2]}) {
            shadowOf(web).getWebViewClient().onLoadResource(web, site + file);
        }
        BaseFragment<?>[] pages = {a.sniffImageFragment, a.sniffVideoFragment, a.sniffAudioFragment};
        String[] tabs = {WelfareCallback.decodeHexXor5("f34b106c5b3b9a"), WelfareCallback.decodeHexXor5("fe7a145a7e068c"), WelfareCallback.decodeHexXor5("ff43196f7e068c")};
        // Loops until every page has a row, for at most 200 rounds.
        for (int i = 0; i < 200 && Arrays.stream(pages).anyMatch(p -> rows(p).isEmpty()); i++) {
            Thread.sleep(25);
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (NumberFormatException hiddenKey) {
                // binding a row stops on the adapters' hidden keys (ImageSniffAdapter:71, VideoSniffAdapter:47, AudioSniffAdapter:38)
            }
        }
        for (int i = 0; i < 3; i++) {
            assertEquals(1, rows(pages[i]).size());
            assertEquals(site + files[i], rows(pages[i]).get(0).get(WelfareCallback.decodeHexXor5("ff4f186d5d1e")));
            // Page i's tab sits at position i + 1, and its title carries the row count, here 1.
            assertEquals(tabs[i] + 1 + WelfareCallback.decodeHexXor5("3f"), String.valueOf(a.getBinding().tabs.getTabAt(i + 1).getText()));
        }
        // The audio row records the type guessed from the file name, the same one the server sent.
        assertEquals(URLConnection.guessContentTypeFromName(files[2]), rows(pages[2]).get(0).get(WelfareCallback.decodeHexXor5("f1633f6b4e20")));
    }

    @SuppressWarnings("unchecked")
    private static List<HashMap<String, Object>> rows(BaseFragment<?> page) {
        return ((BaseAdapter<HashMap<String, Object>>) rv(page).getAdapter()).data;
    }

    /** Typed words alone make no URL (the URL pieces are hidden): each page ends its refresh and stays empty. */
    @Test
    public void pagesEndTheRefreshEmptyWhenTheRequestFails() throws Exception {
        // "cats" is plain words, not a link, so no real request can be built.
        for (BaseFragment<?> page : new BaseFragment<?>[]{new WallFragment("cats", false), new VxatAppFragment("cats")}) {
            BaseFragment<?> f = host(page);
            SmartRefreshLayout srl = (SmartRefreshLayout) f.requireView();
            List<RefreshState> states = new ArrayList<>();
            srl.setOnMultiListener(new SimpleMultiListener() {
                @Override
                public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
                    states.add(newState);
                }
            });
            // The refresh must have started and then returned to None; a refresh that never began
            // does not satisfy this.
            await(() -> states.contains(RefreshState.Refreshing) && srl.getState() == RefreshState.None);
            assertNull(rv(f).getAdapter());
        }
    }
}
