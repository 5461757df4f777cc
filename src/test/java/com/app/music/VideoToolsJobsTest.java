package com.app.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.movie.activity.PlayerActivity;
import com.app.music.parse.ParseTask;
import com.app.music.utils.LoadingDialog;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The tool screens of the tools tab, each started with the Intent its caller builds and driven as far as it runs. */
@RunWith(RobolectricTestRunner.class)
public class VideoToolsJobsTest {
    private HttpServer server;
    /**
     * The full request URI, query included, recorded from the server thread.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();

    private String serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().toString());
            // "/random" answers 302 to "/v/1.mp4" with no body (-1), so the final address is base
            // + "/v/1.mp4".
            if (exchange.getRequestURI().getPath().equals("/random")) {
                exchange.getResponseHeaders().add("Location", "/v/1.mp4");
                exchange.sendResponseHeaders(302, -1);
            } else if (exchange.getRequestURI().getPath().equals("/img")) {
                // "/img" serves a small PNG; the width of 3 is checked at the end of the welfare
                // test.
                byte[] png = Base64.getDecoder().decode(PNG_3X2);
                exchange.getResponseHeaders().add("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, png.length);
                exchange.getResponseBody().write(png);
            } else {
                // Any other path, such as "/none", gets 404.
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
        // These lists and the config are static; clearing them keeps the next test's screens from
        // seeing these entries.
        FirstActivity.movies_api.clear();
        FirstActivity.mvsp_api.clear();
        FirstActivity.shortvideo_api.clear();
        FirstActivity.atlas_api.clear();
        FirstActivity.config.clear();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 s; a timeout falls through to the assertions.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static HashMap<String, Object> entry(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    // VideoParseActivity:480-482 opens a site of the list; the menu parses the page shown; the share
    // dialog (DSR 3) plays the found link; its copy button stops on the hidden service name (ShareMenuClickListener:59).
    @Test
    public void browserParsesThePageShownAndTheShareMenuPlaysTheLinkButCopyStops() throws Exception {
        String key = VideoParseActivity.stringDecrypt("", 77);
        FirstActivity.movies_api.add(entry(VideoParseBrowserActivity.stringDecrypt("", 61), "http://127.0.0.1:9/parse?url="));
        // The start link goes under the key read by VideoParseActivity's stringDecrypt, the key
        // that screen's list uses.
        Intent start = intent(VideoParseBrowserActivity.class).putExtra(key, "http://127.0.0.1:9/site");
        VideoParseBrowserActivity activity = open(VideoParseBrowserActivity.class, start);

        activity.binding.menu.performClick();
        assertTrue(LoadingDialog.dialog.isShowing());
        // parseTask is private, so it is read by reflection.
        Field field = VideoParseBrowserActivity.class.getDeclaredField("parseTask");
        field.setAccessible(true);
        ParseTask task = (ParseTask) field.get(activity);
        assertEquals("http://127.0.0.1:9/parse?url=http://127.0.0.1:9/site", task.request.getUrl());

        // Stands in for the hidden page requesting a media resource.
        task.callback.shouldInterceptRequest(null, VideoParseActivityTest.request("http://127.0.0.1:9/v/index.m3u8"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoadingDialog.dialog.isShowing());
        AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());

        share.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // URL, title and flag all go under one key: the stripped ShareMenuHolder.decodeText gives ""
        assertEquals(1, player.getExtras().size());
        assertFalse(share.isShowing());

        assertThrows(NullPointerException.class, () -> share.getButton(DialogInterface.BUTTON_NEUTRAL).performClick());
    }

    // With no API in the config the FAB asks nothing. With one, the hidden marker replaced in the params
    // JSON corrupts it (ShortVideoActivity:206), so the FAB throws before any request.
    @Test
    public void shortVideoSearchStopsOnTheCorruptedParams() throws Exception {
        String base = serve();
        // Opened before any API is added, so its click has nothing to ask.
        ShortVideoActivity none = open(ShortVideoActivity.class, intent(ShortVideoActivity.class));
        none.binding.textInputEditText.setText(base + "/share/1");
        none.binding.fab.performClick();

        FirstActivity.shortvideo_api.add(entry(ShortVideoActivity.stringDecrypt("", 107), "{}"));
        ShortVideoActivity activity = open(ShortVideoActivity.class, intent(ShortVideoActivity.class));
        // With no link typed, the click only marks the input with an error.
        activity.binding.fab.performClick();
        assertTrue(activity.binding.textInputLayout1.isErrorEnabled());

        activity.binding.textInputEditText.setText(base + "/share/1");
        assertThrows(JsonSyntaxException.class, () -> activity.binding.fab.performClick());
        // Nothing reached the server, so no request was sent before the throw.
        assertTrue(paths.isEmpty());
    }

    // With no random API in the config the screen opens and "next" asks nothing. With one it asks the
    // API on start and plays the redirect target; its dialog stops on the hidden config key
    // (RandomBeautiesActivity:122).
    @Test
    public void randomVideoIsFetchedAndPlayedButTheDialogStops() throws Exception {
        // Opened before the server and the entry exist, so the "next" click has no API to use.
        RandomBeautiesActivity none = open(RandomBeautiesActivity.class, intent(RandomBeautiesActivity.class));
        none.binding.button1.performClick();
        assertNull(RandomBeautiesActivity.getUrl(none));

        String base = serve();
        FirstActivity.mvsp_api.add(entry(RandomBeautiesActivity.stringDecrypt("", 76), base + "/random"));
        RandomBeautiesActivity activity = open(RandomBeautiesActivity.class, intent(RandomBeautiesActivity.class));
        // The request is made on start, without a click.
        waitFor(() -> RandomBeautiesActivity.getUrl(activity) != null);
        assertEquals(base + "/v/1.mp4", RandomBeautiesActivity.getUrl(activity));
        assertFalse(LoadingDialog.dialog.isShowing());

        assertThrows(NullPointerException.class, () -> activity.binding.button2.performClick());
    }

    // Nothing in the tree starts AtlasActivity; started with the index and link its intent is read
    // for, the hidden marker replaced in the params JSON (AtlasActivity:87) stops it on open.
    @Test
    public void atlasStopsOnOpenOnTheCorruptedParams() throws Exception {
        String base = serve();
        FirstActivity.atlas_api.add(entry(AtlasActivity.stringDecrypt("", 39), "{}"));
        // The link goes under the same key as the config entry's field.
        Intent start = intent(AtlasActivity.class).putExtra(AtlasActivity.stringDecrypt("", 39), base + "/set/1");
        assertThrows(JsonSyntaxException.class, () -> open(AtlasActivity.class, start));
        assertTrue(paths.isEmpty());
    }

    // The toggle switches the two lists; the menu's dialog stops on the hidden config key (NewsActivity:196).
    @Test
    public void newsToggleSwitchesListsAndTheMenuStops() {
        NewsActivity activity = open(NewsActivity.class, intent(NewsActivity.class));
        activity.binding.toggle.check(R.id.btn2);
        assertEquals(View.GONE, activity.binding.linear1.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.linear2.getVisibility());
        activity.binding.toggle.check(R.id.btn1);
        assertEquals(View.VISIBLE, activity.binding.linear1.getVisibility());

        assertThrows(NullPointerException.class, () -> shadowOf(activity).clickMenuItem(0));
    }

    // The keyword goes to the image service picked in the menu (the config's list under a hidden key, read as
    // the app reads it); its image reply is shown.
    @Test
    public void welfareSearchShowsTheImageOfThePickedService() throws Exception {
        String base = serve();
        ArrayList<HashMap<String, Object>> services = new ArrayList<>();
        // Two services under the same key: the first answers 404 and the second serves the image.
        services.add(entry(BuyerWelfareActivity.stringDecrypt("", 45), base + "/none?k="));
        services.add(entry(BuyerWelfareActivity.stringDecrypt("", 45), base + "/img?k="));
        // The list is stored under the key each entry uses for its address.
        FirstActivity.config.put(BuyerWelfareActivity.stringDecrypt("", 45), services);
        BuyerWelfareActivity activity = open(BuyerWelfareActivity.class, intent(BuyerWelfareActivity.class));
        activity.binding.search.performClick();
        // Clicking with an empty keyword sends nothing.
        assertTrue(paths.isEmpty());

        // The first menu item opens the service picker; item 1 selects the second service, "/img".
        shadowOf(activity).clickMenuItem(0);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        choice.getListView().setItemChecked(1, true);
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        activity.binding.textInputEditText.setText("cat");
        activity.binding.search.performClick();
        // The keyword is appended to the picked service's prefix.
        assertEquals(base + "/img?k=cat", BuyerWelfareActivity.imageKey(activity));
        waitFor(() -> activity.binding.img.getDrawable() != null);
        assertFalse(LoadingDialog.dialog.isShowing());
        assertEquals(List.of("/img?k=cat", "/img?k=cat"), paths); // the reply, then the image loaded again from the path
        // A width of 3 shows the served PNG was decoded.
        assertEquals(3, ((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap().getWidth());
    }

    private static final String PNG_3X2 = "iVBORw0KGgoAAAANSUhEUgAAAAMAAAACCAIAAAASFvFNAAAAEElEQVR4nGP4z8AAQQxwFgBB0gX7h/C5SAAAAABJRU5ErkJggg==";
}
