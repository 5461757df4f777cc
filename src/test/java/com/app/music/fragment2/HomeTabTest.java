package com.app.music.fragment2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.music.BrowserActivity;
import com.app.music.FirstActivity;
import com.app.music.R;
import com.app.music.SearchAppActivity;
import com.app.music.utils.PlayerCallback;
import com.app.music.utils.UpdateCheckCallback;
import com.app.niu666.adapter.HomeAppListAdapter;
import com.google.android.material.badge.BadgeDrawable;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home tab, hosted the way MainActivity hosts its pages; configuration keys are the app's own (hidden) ones. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private static final String KEY = OneFragment.stringDecrypt("", 23);
    private HttpServer server;

    /**
     * FirstActivity's collections are static and outlive each test, so clearing them keeps one
     * test's entries from reaching the next.
     */
    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        FirstActivity.config.clear();
        FirstActivity.banner.clear();
        FirstActivity.homeTools.clear();
    }

    /**
     * commitNow attaches the fragment at once; idle then runs whatever the fragment posted to the
     * main thread while starting.
     */
    static <F extends Fragment> F host(F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /**
     * Each call takes the next recorded intent, so the calls must follow the order of the clicks.
     */
    static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("an activity was started", next);
        return next;
    }

    private static HashMap<String, Object> entry(Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(KEY, value);
        return map;
    }

    private static String b(String hex) {
        return UpdateCheckCallback.decodeHexXorB(hex);
    }

    private static HashMap<String, Object> row(String time) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(PlayerCallback.decryptLabel("61667f73"), time);
        return map;
    }

    @Test
    public void appListIsPostedOnceEveryPageRequestHasFinished() throws Exception {
        // A page holding the values UpdateCheckCallback cuts out (its own markers), and the POST's reply rows.
        String page = b("00363e28323823246b632a202c682477") + b("416e317a38") + "1" + b("4a") + b("41642a286638") + "2" + b("4a")
                + b("41773928663838") + "3" + b("412e") + b("4172326538") + "pv" + b("4a") + b("41703230723838") + "4" + b("412e")
                + b("41767638") + "tv" + b("4a") + b("41696938") + "kv" + b("4a") + b("4177207238") + "5" + b("4a")
                + b("13223b693f3f22") + "/post" + b("41") + b("8f562f5d5a3d")
                + "pv" + b("4638") + "6" + b("5d") + "tv" + b("46383822") + "7" + b("41") + "kv" + b("46383822") + "8" + b("41");
        // Three reply rows, with the middle one "-": only the first and third are expected in the
        // adapter.
        ArrayList<HashMap<String, Object>> rows = new ArrayList<>(Arrays.asList(row("3" + PlayerCallback.decryptLabel("f02e44120a5a")),
                row("-"), row("5" + PlayerCallback.decryptLabel("f01675140076"))));
        String reply = new Gson().toJson(Collections.singletonMap(PlayerCallback.decryptLabel("616a6677"), rows));
        // The handler lambda can only capture an effectively final variable, hence the array.
        // Index 0 holds the POST path and index 1 its body.
        String[] post = new String[2];
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equals("POST")) {
                post[0] = path;
                post[1] = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            }
            byte[] body = (path.endsWith("page") ? page : reply).getBytes(StandardCharsets.UTF_8);
            // A length of -1 sends the 404 with no body, so nothing may be written afterwards.
            boolean missing = path.equals("/missing");
            ex.sendResponseHeaders(missing ? 404 : 200, missing ? -1 : body.length);
            if (!missing) {
                ex.getResponseBody().write(body);
            }
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The first URL answers 404 and the second serves the page. The POST can only arrive if
        // the fragment moves on past the failed URL.
        FirstActivity.config.put(KEY, new ArrayList<>(Arrays.asList(base + "/missing", base + "/x" + b("4868292767") + "page")));

        OneFragment fragment = host(new OneFragment());
        RecyclerView list = fragment.binding.zjrv;
        // Polls for up to 100 × 50 ms = 5 s. The requests run on real threads, so the sleep is
        // needed besides idling the looper.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("/x" + b("48682927") + "/post", post[0]);
        HashMap<String, String> form = new HashMap<>();
        // Turns the URL-encoded form body into a map from field name to value.
        for (String pair : post[1].split("&")) {
            form.put(URLDecoder.decode(pair.split("=")[0], "UTF-8"), URLDecoder.decode(pair.split("=")[1], "UTF-8"));
        }
        // The i-th field name must carry the value i + 1, matching the values "1" to "8" placed in
        // the page.
        String[] names = {"0a31", "002a28", "133928", "143230", "1320", "1632", "12", "0d"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], String.valueOf(i + 1), form.get(b(names[i])));
        }
        assertEquals(Arrays.asList(rows.get(0), rows.get(2)), ((HomeAppListAdapter) list.getAdapter()).data);
        // A BadgeDrawable lives in the view's overlay, so its text is read from the overlay
        // group's drawable list.
        Object overlay = field(android.view.ViewOverlay.class, fragment.binding.zjgx.getOverlay(), "mOverlayViewGroup");
        ArrayList<?> badges = (ArrayList<?>) field(overlay.getClass(), overlay, "mDrawables");
        assertEquals("2", ((BadgeDrawable) badges.get(0)).getText());
    }

    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void bannerToolAndSearchOpenTheirScreens() {
        // An empty list of config URLs means the fragment has no page to request in this test.
        FirstActivity.config.put(KEY, new ArrayList<>());
        FirstActivity.banner.add(entry(""));
        FirstActivity.homeTools.add(entry(""));
        OneFragment fragment = host(new OneFragment());

        View page = fragment.requireActivity().findViewById(R.id.cv);
        assertNotNull("banner page shown", page);
        page.performClick();
        assertEquals(BrowserActivity.class.getName(), nextStarted().getComponent().getClassName());

        RecyclerView tools = fragment.binding.rv;
        assertEquals(1, tools.getAdapter().getItemCount());
        tools.getChildAt(0).performClick();
        assertEquals(BrowserActivity.class.getName(), nextStarted().getComponent().getClassName());

        fragment.binding.searchCard.performClick();
        assertEquals(SearchAppActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
