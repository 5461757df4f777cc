package com.app.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.app.music.utils.LoadingDialog;
import com.app.niu666.databinding.ActivityQqBindingBinding;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The number lookup (tool grid → QqBindingActivity) against a local service. */
@RunWith(RobolectricTestRunner.class)
public class QqBindingActivityTest {
    /**
     * Started by serve() in each test and shut down in stop(); it stays null when a test ends it
     * early.
     */
    private HttpServer server;
    /**
     * The handler runs on the server's thread while the test reads on its own, so the list must be
     * thread-safe.
     */
    private final List<String> queries = new CopyOnWriteArrayList<>();
    /**
     * Written by the test thread and read by the handler thread; volatile makes each new reply
     * visible to the next request.
     */
    private volatile String reply = "";

    private String serve() throws Exception {
        // Port 0 lets the system pick a free port, and the real one is read back below, so runs
        // never clash on a fixed port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The returned prefix ends in "n=", so the screen appends the typed number and the raw
        // query becomes "n=12345".
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/q?n=";
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
        // qbcx is static; resetting it keeps one test's service out of the next.
        FirstActivity.qbcx = new ArrayList<>();
    }

    // The screen as the tool grid starts it (ToolFragment:160), with one lookup service in the config.
    private ActivityQqBindingBinding open(String api) {
        HashMap<String, Object> service = new HashMap<>();
        // The key comes from the screen's own stringDecrypt, so it matches whatever the screen
        // looks up.
        service.put(QqBindingActivity.stringDecrypt("", 53), api);
        FirstActivity.qbcx = new ArrayList<>(Collections.singletonList(service));
        QqBindingActivity activity = Robolectric.buildActivity(QqBindingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QqBindingActivity.class)).setup().get();
        return activity.binding;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 s. A timeout does not fail here; the assertion
        // after the wait reports it.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // The main looper is paused under Robolectric, so results posted from the request
            // thread run only when it is idled.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void lookupShowsTheFieldOfTheJsonReplyAndReverseShowsTheRawReplyAndALookupReplyWithoutItShowsAnError() throws Exception {
        ActivityQqBindingBinding binding = open(serve());
        HashMap<String, Object> data = new HashMap<>();
        data.put(QqBindingTextCallback.decryptHexXor("48445b5d57666d4744535b4b5d"), "13800000000");
        HashMap<String, Object> bean = new HashMap<>();
        bean.put(QqBindingTextCallback.decryptHexXor("5c594949"), data);
        reply = new Gson().toJson(bean);

        binding.textInputEditText.setText("12345");
        binding.button1.performClick();
        // The dialog is shown on the click itself, before any reply arrives.
        assertTrue(LoadingDialog.dialog.isShowing());
        waitFor(() -> binding.textview.getText().length() > 0);
        assertEquals("13800000000", binding.textview.getText().toString());
        assertFalse(LoadingDialog.dialog.isShowing());
        assertEquals("n=12345", queries.get(0));

        reply = "raw reply";
        binding.button2.performClick();
        waitFor(() -> binding.textview.getText().toString().equals("raw reply"));
        assertEquals("raw reply", binding.textview.getText().toString());
        assertFalse(LoadingDialog.dialog.isShowing());

        // An empty object lacks the field, so the lookup must report an error and leave the
        // earlier text alone.
        reply = "{}";
        binding.button1.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Exception"));
        assertEquals("raw reply", binding.textview.getText().toString());
        assertFalse(LoadingDialog.dialog.isShowing());
    }

    @Test
    public void emptyNumberSendsNothingAndAFailedRequestClosesTheDialogWithItsError() throws Exception {
        String api = serve();
        ActivityQqBindingBinding binding = open(api);
        binding.button1.performClick();
        assertNotNull(binding.textInputLayout1.getError());
        // Nulling the server keeps stop() from stopping it twice; the next request cannot connect
        // and must fail.
        server.stop(0);
        server = null;

        binding.textInputEditText.setText("12345");
        binding.button2.performClick();
        assertTrue(LoadingDialog.dialog.isShowing());
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Exception"));
        assertFalse(LoadingDialog.dialog.isShowing());
        assertEquals("", binding.textview.getText().toString());
        // Empty because the empty number sent nothing and the server was gone before the second
        // click.
        assertTrue(queries.isEmpty());
    }
}
