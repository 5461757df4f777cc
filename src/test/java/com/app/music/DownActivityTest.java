package com.app.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.niu666.adapter.DownAdapter;
import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ItemDownBinding;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The downloads screen over Aria's task list, opened as the mine tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class DownActivityTest {
    /**
     * Each test's createTask starts a new server here. tearDown stops it without a null check, so
     * every test in this class must call createTask.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void aTaskIsListedAndALongPressRemovesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Aria's task store lives as long as the process, so tasks of earlier tests may be listed too
        int before = Aria.download(app).getTotalTaskList() == null ? 0 : Aria.download(app).getTotalTaskList().size();
        // The task has to exist before the activity is built, because the list is read during
        // setup.
        createTask(app, "file.bin");

        DownActivity activity = Robolectric.buildActivity(DownActivity.class, new Intent(app, DownActivity.class)).setup().get();
        RecyclerView list = activity.binding.rv;
        assertEquals(before + 1, list.getAdapter().getItemCount());

        // Child 0 is the first row on screen. A long press on it opens the confirmation dialog.
        list.getChildAt(0).performLongClick();
        // The dialog is only shown once the main looper runs, so getLatestDialog must come after
        // this.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(before, list.getAdapter().getItemCount());
    }

    @Test
    public void theFinishedSwitchListsOnlyFinishedTasks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = createTask(app, "switch.bin");
        DownActivity activity = Robolectric.buildActivity(DownActivity.class, new Intent(app, DownActivity.class)).setup().get();
        // The default list includes tasks that have not run.
        assertTrue(listed(activity, url));

        // the third switch item: the finished tasks; the created task never ran
        activity.binding.switchRv.getChildAt(2).performClick();
        assertFalse(listed(activity, url));
    }

    @Test
    public void aFinishedTasksRowReusedForARunningTaskShowsItsProgressBar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        createTask(app, "bar.bin");
        DownActivity activity = Robolectric.buildActivity(DownActivity.class, new Intent(app, DownActivity.class)).setup().get();
        // One completed task with a file path and one running task without one. The same holder is
        // bound to each in turn.
        DownloadEntity finished = new DownloadEntity();
        finished.setUrl("http://127.0.0.1/done.bin");
        finished.setFilePath(new File(app.getFilesDir(), "done.bin").getPath());
        finished.setState(IEntity.STATE_COMPLETE);
        DownloadEntity running = new DownloadEntity();
        running.setUrl("http://127.0.0.1/run.bin");
        running.setState(IEntity.STATE_RUNNING);
        DownAdapter adapter = new DownAdapter(new ArrayList<>(List.of(finished, running)));
        // One holder bound twice, as happens on scroll. The bar must be set on every bind, not
        // only when it is hidden.
        BaseAdapter.ViewHolder row = adapter.createViewHolder(activity.binding.rv, 0);
        adapter.bindViewHolder(row, 0);
        assertEquals(View.INVISIBLE, ((ItemDownBinding) row.binding).progressBar.getVisibility());
        adapter.bindViewHolder(row, 1); // the list scrolled: the row is bound again to the running task
        assertEquals(View.VISIBLE, ((ItemDownBinding) row.binding).progressBar.getVisibility());
    }

    private String createTask(Application app, String name) throws Exception {
        // Port 0 lets the system pick a free port, so tests never collide on a fixed one.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = new byte[4096];
            // The length is sent so the reply has a fixed Content-Length of 4096 bytes.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
        // create() only records the task. The file is written under the app's files directory.
        Aria.download(app).load(url).ignoreCheckPermissions().setExtendField(url)
                .setFilePath(new File(app.getFilesDir(), name).getPath()).create();
        return url;
    }

    private static boolean listed(DownActivity activity, String url) {
        for (AbsEntity entity : ((DownAdapter) activity.binding.rv.getAdapter()).data) {
            // This relies on a download entity's key being the URL it was created with.
            if (url.equals(entity.getKey())) {
                return true;
            }
        }
        return false;
    }
}
