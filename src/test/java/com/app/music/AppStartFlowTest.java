package com.app.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** The start from the manifest's launcher, and the search and folder screens as far as they run. */
@RunWith(RobolectricTestRunner.class)
public class AppStartFlowTest {

    /**
     * Resolves the launcher entry as the system does, and exactly one is required. The class built
     * is the alias target, but the intent names the manifest entry.
     */
    private static ActivityController<? extends Activity> launcher() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, found.size());
        ActivityInfo info = found.get(0).activityInfo;
        String name = info.targetActivity != null ? info.targetActivity : info.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main.setClassName(RuntimeEnvironment.getApplication(), info.name));
    }

    @Test
    public void launcherStartStopsAtTheHiddenDialogColour() throws Exception {
        ActivityController<? extends Activity> controller = launcher();
        assertTrue(controller.get() instanceof FirstActivity);
        try {
            controller.setup();
            fail("the start ran past the loading dialog's colour");
        } catch (RuntimeException e) {
            // Finds the first FirstActivity frame; the loop throws ArrayIndexOutOfBoundsException,
            // failing the test, if none is there. The frame just above must be parseColor.
            StackTraceElement[] trace = e.getStackTrace();
            int i = 0;
            while (!trace[i].getClassName().equals(FirstActivity.class.getName())) {
                i++;
            }
            assertEquals("parseColor", trace[i - 1].getMethodName());
            assertEquals("showLoadingDialog", trace[i].getMethodName());
        }
    }

    @Test
    public void failedConfigRequestOffersTheChoiceAndTheFourthCloses() throws Exception {
        ActivityController<? extends Activity> controller = launcher();
        FirstActivity activity = (FirstActivity) controller.get();
        try {
            controller.setup();
        } catch (RuntimeException expected) {
            // the start stops at FirstActivity:125; the loading dialog is up and the request not sent
        }
        // Each call reports one failed request straight to the handler, without any network.
        new TaskHandler(0, activity).onFailure(new java.io.IOException());
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(choice.isShowing());
        assertEquals(4, choice.getListView().getAdapter().getCount());
        // Item 1 of the four is preselected.
        assertEquals(1, choice.getListView().getCheckedItemPosition());
        // Three more failures bring the count to 4, at which the activity finishes.
        for (int i = 0; i < 3; i++) {
            new TaskHandler(0, activity).onFailure(new java.io.IOException());
        }
        assertEquals(4, FirstActivity.getTries(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchKeyStopsAtTheHiddenInputService() {
        SearchAppActivity activity = Robolectric.buildActivity(SearchAppActivity.class).setup().get();
        activity.binding.searchText.setText("player");
        try {
            activity.binding.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            fail("the search ran past the input service");
        } catch (NullPointerException e) {
            // The NullPointerException must be raised in SearchAppActivity's own code, not inside
            // the framework.
            assertEquals(SearchAppActivity.class.getName(), e.getStackTrace()[0].getClassName());
        }
    }

    @Test
    public void folderRefreshSendsNothingAsItsAddressKeyIsHidden() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        // Port 0 takes a free port; every request is counted, so 0 hits means none was sent.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            hits.incrementAndGet();
            ex.sendResponseHeaders(500, -1);
        });
        server.start();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanzouFolderActivity.class)
                    .putExtra(SearchResponseCallback.decode("626e77"), "http://127.0.0.1:" + server.getAddress().getPort() + "/folder")
                    .putExtra(SearchResponseCallback.decode("6776757374746f68"), 0);
            LanzouFolderActivity activity = Robolectric.buildActivity(LanzouFolderActivity.class, intent).setup().get();
            // the refresh the screen registered, as a pull on the list runs it
            Field f = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
            f.setAccessible(true);
            ((OnRefreshListener) f.get(activity.binding.srl)).onRefresh(activity.binding.srl);
            // Twenty rounds of 50 ms of real time give a background request time to arrive before
            // the count is read.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(0, hits.get());
            assertEquals(0, LanzouFolderActivity.getListmap(activity).size());
        } finally {
            server.stop(0);
        }
    }
}
