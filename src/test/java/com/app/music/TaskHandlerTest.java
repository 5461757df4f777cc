package com.app.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.app.music.utils.LoadingDialog;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowDialog;

/** TaskHandler's app-details (1) and folder-listing (2) kinds, the folder screen's page and the details screen's download and rows, on replies of a local server. */
@RunWith(RobolectricTestRunner.class)
public class TaskHandlerTest {

    private HttpServer server;
    /**
     * A FIFO of queued replies: each request takes the next one, and gets an empty body once they
     * run out.
     */
    private final List<String> replies = Collections.synchronizedList(new ArrayList<>());
    /**
     * Request bodies in arrival order, so index 0 is the first request's form.
     */
    private final List<String> bodies = Collections.synchronizedList(new ArrayList<>());

    private String serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            bodies.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // remove(0) is atomic on the synchronized list, so two requests never get the same
            // reply.
            byte[] out = (replies.isEmpty() ? "" : replies.remove(0)).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            // Closing the response stream ends the exchange; without it the client would wait for
            // more body.
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 s; a timeout falls through to the assertions.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void fileDetailsPageWithCookieMarkerIsFetchedAgainAndItsInfoShown() throws Exception {
        String url = serve();
        // Replies are served in order: the first answers the screen's first fetch, and the second,
        // which wraps "Size 2 MB" between two markers, answers the repeat fetch.
        replies.add(AppDetailsCallback.decodeHexXorAlt("4b4d4b085244"));
        replies.add(TaskHandler.decodeHexChainXor65("4b194c5e17024e4c53410f5e025041554057105d")
                + TaskHandler.decodeHexChainXor65("0b") + "Size 2 MB"
                + TaskHandler.decodeHexChainXor65("4b194c5e17024e4c53410f5e025041534c5a175d"));
        Intent intent = new Intent().putExtra(SearchResponseCallback.decode("626e77"), url + "/file");
        AppDetailsActivity activity = Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().get();

        await(() -> activity.binding.info.getText().length() > 0);

        // Two bodies mean exactly two requests, so the page was fetched again once and no more.
        assertEquals(2, bodies.size());
        assertEquals("Size 2 MB", activity.binding.info.getText().toString());
    }

    @Test
    public void folderPageFieldsArePostedAndTheRowsListed() throws Exception {
        String url = serve();
        SearchAppActivity activity = Robolectric.buildActivity(SearchAppActivity.class).setup().get();
        // The dialog is opened here so the test can check that the folder kind closes it once the
        // list is shown.
        LoadingDialog.show(activity);
        FirstActivity.config.put(h("de1e671512750631461b045b"), h("5f716d69") + url.substring(4) + "/list?" + h("1920616f2f"));
        // The page carries four fields with the values 2, 345, 678 and 9, each between its
        // markers; all four must come back as posted form fields.
        String page = h("517e76607a706b6c232b626864206c3f")
                + h("1026793270") + "2" + h("1b")
                + h("102c62602e70") + "345" + h("1b")
                + h("103f71602e7070") + "678" + h("1066")
                + h("103f683a70") + "9" + h("1b")
                + h("de1e67151275");
        HashMap<String, Object> reply = new HashMap<>();
        reply.put(SearchResponseCallback.decode("7e747861"), List.of(Map.of("n", "1"), Map.of("n", "2")));
        replies.add(new Gson().toJson(reply));

        // Calling onSuccess directly skips the page fetch, so the only request is the post and its
        // body is bodies.get(0).
        new TaskHandler(2, activity).onSuccess(page);
        await(() -> activity.binding.rv.getAdapter() != null);

        Map<String, String> form = form(bodies.get(0));
        assertEquals("2", form.get(h("5b79")));
        assertEquals("345", form.get(h("516260")));
        assertEquals("678", form.get(h("427160")));
        assertEquals("9", form.get(h("4268")));
        // Two rows, one for each entry in the reply's list.
        assertEquals(2, activity.binding.rv.getAdapter().getItemCount());
        assertFalse(LoadingDialog.dialog.isShowing());
    }

    @Test
    public void folderPageFieldsArePostedAndTheFilesFollowTheSubFolders() throws Exception {
        String url = serve();
        // As above, substring(4) leaves "://host:port" for the prefix to complete.
        Intent intent = new Intent().putExtra(SearchResponseCallback.decode("626e77"), k("62263a3e") + url.substring(4) + "/f?x=" + k("2477363878"));
        LanzouFolderActivity activity = Robolectric.buildActivity(LanzouFolderActivity.class, intent).setup().get();
        String page = k("6c2921372d273c3b747c353f33773b68")
                + k("2d712e6527") + "2" + k("26") + k("2d7b35377927") + "345" + k("26")
                + k("e34930424522")
                + k("366237256c793537283a74256d3c2c2d6565293f373c7726386237256c793537283a74256d3c2c2d6565293f373c78272826382971372572")
                + "About" + k("362971372572")
                + k("366237256c793537283a742575352062773520243339323b2d6a26") + "sub";
        HashMap<String, Object> reply = new HashMap<>();
        reply.put(SearchResponseCallback.decode("7e747861"), List.of(Map.of("n", "1"), Map.of("n", "2")));
        replies.add(new Gson().toJson(reply));

        // Driven directly with the page, so the post is the only request the server sees.
        new FolderLoadTask(activity, 0).onSuccess(page);
        await(() -> activity.binding.rv.getAdapter() != null);

        Map<String, String> form = form(bodies.get(0));
        assertEquals("2", form.get(k("662e")));
        assertEquals("345", form.get(k("6c3537")));
        assertEquals("About", activity.binding.content.getText().toString());
        // Three rows: the one sub-folder followed by the two files from the reply; getList holds
        // just the two files.
        assertEquals(3, activity.binding.rv.getAdapter().getItemCount());
        assertEquals(2, LanzouFolderActivity.getList(activity).size());
    }

    @Test
    public void downloadPostsThePageOnItsSiteLoadsTheRepliedDownloadPageAndOffersTheFile() throws Exception {
        String url = serve();
        String page = AppDetailsCallback.decodeHexXorAlt("16065341081d51534c5e10411d4f5e4a5f480f42") + AppDetailsCallback.decodeHexXorAlt("56") + "App"
                + AppDetailsCallback.decodeHexXorAlt("16065341081d51534c5e10411d4f5e4c53450842");
        // The first reply is the details page itself; the same text must come back in the download
        // post.
        replies.add(page);
        // The second reply answers the download post and names the download page the webview
        // should load.
        replies.add(AppDetailsCallback.decodeHexXor("23606425216a7665637f336a6a70") + "http://127.0.0.1/dl/" + AppDetailsCallback.decodeHexXor("726b")
                + AppDetailsCallback.decodeHexXor("236064253f666977797a336a6a70") + "?f=1" + AppDetailsCallback.decodeHexXor("726b"));
        // The site is the page address up to its domain ending, which the test puts in the path.
        Intent intent = new Intent().putExtra(SearchResponseCallback.decode("626e77"), url + "/d" + SearchResponseCallback.decode("3924656b2b") + "f");
        AppDetailsActivity activity = Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().get();
        await(() -> activity.binding.info.getText().length() > 0);

        activity.binding.download.performClick();
        assertTrue(LoadingDialog.dialog.isShowing());
        // The webview load comes only after the second request is answered.
        await(() -> shadowOf(activity.binding.webview).getLastLoadedUrl() != null);

        // bodies.get(1) is the download post; the whole page must be one of its form values.
        assertTrue(form(bodies.get(1)).containsValue(page));
        assertEquals("http://127.0.0.1/dl/?f=1", shadowOf(activity.binding.webview).getLastLoadedUrl());
        // Simulates the webview starting a download; the neutral button of the dialog it opens
        // copies the link.
        shadowOf(activity.binding.webview).getDownloadListener().onDownloadStart("http://127.0.0.1/f.apk", "", "", "", 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/f.apk", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theSentRowsAreListedAndATapOpensThatRowsDetails() throws Exception {
        // The site ends at the domain ending, so a row's details address is site plus the row's
        // id.
        String site = serve() + "/d" + SearchResponseCallback.decode("3924656b2b");
        HashMap<String, Object> row = new HashMap<>();
        row.put(SearchResponseCallback.decode("7e64"), "i7");
        Intent intent = new Intent()
                .putExtra(SearchResponseCallback.decode("626e77"), site + "f")
                .putExtra(SearchAppHandler.stringDecrypt("2c213e23"), new Gson().toJson(List.of(row, row)));
        AppDetailsActivity activity = Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().get();
        // Rows come from the intent extra, with no request made.
        assertEquals(2, activity.binding.rv.getAdapter().getItemCount());

        activity.binding.rv.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row opens site + "i7".
        assertEquals(site + "i7", next.getStringExtra(SearchResponseCallback.decode("626e77")));
    }

    private static String k(String hex) {
        return FolderLoadTask.decodeHexXorWithKey58(hex);
    }

    private static String h(String hex) {
        return TaskHandler.decodeHexChainXor109(hex);
    }

    /**
     * Splits on "&" and on the first "=" only, so a value may itself contain "="; a pair without
     * "=" maps to "".
     */
    private static Map<String, String> form(String body) throws Exception {
        Map<String, String> m = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            // URLDecoder turns "+" back into spaces and decodes %XX escapes in UTF-8.
            m.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return m;
    }
}
