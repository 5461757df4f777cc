package com.app.music.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.app.music.utils.Shortcuts;

import com.app.music.utils.ParsedResultTask;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * Robolectric supplies the main Looper the callbacks are posted to; await idles it by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
    private HttpServer server;
    private String base;

    // A callback that overrides the last names of the hook chains (onSuccess -> onResult -> runTask,
    // onFailure -> onError), as the app's callbacks do.
    static final class Probe extends ParsedResultTask {
        Object result;
        Exception error;
        boolean done;
        Thread thread;

        Probe() {
            super(1);
        }

        @Override
        public void runTask(Object result) {
            this.result = result;
            thread = Thread.currentThread();
            done = true;
        }

        @Override
        public void onError(Exception e) {
            error = e;
            thread = Thread.currentThread();
            done = true;
        }
    }

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The reply echoes method, raw query, X-T header and body, separated by spaces. An
            // absent query or header prints as null.
            String reply = exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " "
                    + exchange.getRequestHeaders().getFirst("X-T") + " " + body;
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static Probe await(RequestCall call) throws InterruptedException {
        Probe probe = new Probe();
        call.enqueue(probe);
        // This polls for at most 500 × 10 ms, about 5 s. Callbacks posted to the main looper run
        // only when it is idled.
        for (int i = 0; i < 500 && !probe.done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no callback", probe.done);
        assertEquals(Looper.getMainLooper().getThread(), probe.thread);
        return probe;
    }

    @Test
    public void getSendsHeadersAndLeavesTheQueryAsGiven() throws Exception {
        // The params map does not reach a GET. The reply shows only q=1 and ends in a space for
        // the empty body.
        Probe probe = await(Shortcuts.httpGet(base + "a?q=1",
                Collections.singletonMap("p", "2"), Collections.singletonMap("X-T", "h")));
        assertNull(probe.error);
        assertEquals("GET q=1 h ", probe.result);
    }

    @Test
    public void formPostSendsParamsWithNullAsEmpty() throws Exception {
        RequestBuilder builder = RequestFactory.create();
        builder.url = base + "form";
        builder.addHeader("X-T", "h").addParam("a", "x y").addParam("b", null);
        Probe probe = await(builder.build());
        // A POST carries no query. A space is encoded as %20 and a null value as an empty one.
        assertEquals("POST null h a=x%20y&b=", probe.result);
    }

    @Test
    public void failuresGoToTheFailureHook() throws Exception {
        HttpRequest empty = new HttpRequest();
        empty.url = "";
        assertTrue(await(empty.build()).error instanceof IllegalArgumentException);

        // Null headers and params must still end in the IOException from the refused connection,
        // not in an earlier failure.
        server.stop(0);
        RequestBuilder refused = RequestFactory.newBuilder();
        refused.url = base;
        refused.headers = null;
        refused.params = null;
        Probe probe = await(refused.build());
        assertTrue(probe.error instanceof IOException);
        assertNull(probe.result);
    }
}
