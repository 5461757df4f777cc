package com.app.music.fragment2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import com.app.niu666.adapter.HomeAppListAdapter;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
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

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        FirstActivity.config.clear();
        FirstActivity.banner.clear();
        FirstActivity.homeTools.clear();
    }

    static <F extends Fragment> F host(F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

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

    @Test
    public void appListIsPostedOnceEveryPageRequestHasFinished() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/missing") ? 404 : 200, -1);
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        FirstActivity.config.put(KEY, new ArrayList<>(Arrays.asList(base + "/missing", base + "/page")));

        OneFragment fragment = host(new OneFragment());
        RecyclerView list = fragment.binding.zjrv;
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(list.getAdapter() instanceof HomeAppListAdapter);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(String.valueOf(FirstActivity.config.get(KEY)), fragment.binding.title.getText().toString());
    }

    @Test
    public void bannerToolAndSearchOpenTheirScreens() {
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
