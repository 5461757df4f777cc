package com.app.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.media.MediaBrowserServiceCompat;

import com.app.music.notification.MediaService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main screen: the splash hands over to it, its tabs, its back key; and every screen of the manifest opening. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // The storage permission's name is hidden (MainActivity:130): grant what the app's own code asks for, so
    // the screen skips the permission dialog, whose animation name is hidden as well (MainActivity:220).
    private static MainActivity created() {
        // The grant is kept on the application's shadow, so it covers every screen built in this
        // test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.stringDecrypt("", 27));
        // create/start/resume without a layout pass: laid out, the tools tab stops at its hidden colours (ToolAdapter:42)
        return Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
    }

    @Test
    public void splashSkipButtonStartsTheMainScreen() {
        // Only built, not created: the test checks just what the click starts and finishes.
        FirstActivity splash = Robolectric.buildActivity(FirstActivity.class).get();
        new SplashClickListener(new TaskHandler(0, splash), 1).onClick(new View(splash));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bottomNavigationSwitchesTheTabs() {
        MainActivity activity = created();
        assertEquals(0, activity.binding.viewpager.getCurrentItem());
        // Four pages. page_three maps to index 2 and page_four to index 3.
        assertEquals(4, activity.binding.viewpager.getAdapter().getItemCount());
        activity.binding.navigation.setSelectedItemId(R.id.page_three);
        assertEquals(2, activity.binding.viewpager.getCurrentItem());
        activity.binding.navigation.setSelectedItemId(R.id.page_four);
        assertEquals(3, activity.binding.viewpager.getCurrentItem());
    }

    @Test
    public void backTwiceLeavesEvenOnTheToolsTabWithoutAWebPage() {
        MainActivity activity = created();
        activity.binding.navigation.setSelectedItemId(R.id.page_three);
        // The first back only warns with a single toast; the second one finishes.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(1, ShadowToast.shownToastCount());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    // Robolectric binds no service by itself: hand the player screen's media browser the service's binder
    public static MediaService bindMediaService() {
        // Created but never bound. onBind with the browser-service action yields the binder that
        // bindService will hand out.
        MediaService service = Robolectric.buildService(MediaService.class).create().get();
        Intent bind = new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MediaService.class), service.onBind(bind));
        return service;
    }

    @Test
    public void everyManifestScreenOpensWithItsLayout() throws Exception {
        // stops caused by hidden strings or by the hidden config (whose lists stay empty): file:line of the stop
        Map<String, String> stops = new HashMap<>();
        // The expected value is the file and line of the first app frame in the root cause, in the
        // same form the catch below builds.
        stops.put("FirstActivity", "FirstActivity.java:127");
        stops.put("MainActivity", "ToolAdapter.java:42"); // its tools tab, when the pager lays its pages out
        stops.put("VideoParseActivity", "VideoParseActivity.java:352");
        stops.put("AtlasActivity", "AtlasActivity.java:88");
        // nothing starts these two, and nothing gives them a layout
        List<String> noLayout = List.of("TaskActivity", "GameSearchActivity");
        List<String> wrong = new ArrayList<>();
        // The same grant as created(), so the main screen skips the permission dialog here too.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.stringDecrypt("", 27));
        // Without this binder, the player screen's media browser would never connect.
        bindMediaService();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        List<ActivityInfo> infos = new ArrayList<>(List.of(pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities));
        // Boolean.compare puts false before true, so MainActivity sorts last. The sort is stable,
        // so the other screens keep manifest order.
        infos.sort((x, y) -> Boolean.compare(x.name.endsWith(".MainActivity"), y.name.endsWith(".MainActivity"))); // its pages run on: last
        for (ActivityInfo info : infos) {
            if (info.targetActivity != null) {
                continue; // launcher aliases of FirstActivity
            }
            // The simple class name is the key used by stops and noLayout.
            String simple = info.name.substring(info.name.lastIndexOf('.') + 1);
            // the callers put their extras under hidden keys, which are "" at run time
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), info.name).putExtra("", "");
            String seen;
            try {
                Activity a = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
                // The content frame has exactly one child only when a layout was set.
                seen = ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount() == 1 ? "layout" : "no layout";
            } catch (RuntimeException e) {
                Throwable t = e;
                // Robolectric wraps failures in its own exceptions, so the root cause is used.
                while (t.getCause() != null) {
                    t = t.getCause();
                }
                seen = t.toString();
                for (StackTraceElement el : t.getStackTrace()) {
                    // The first frame in app code, skipping this test's own frames. With none
                    // found, the exception text is kept.
                    if (el.getClassName().startsWith("com.app.") && !el.getClassName().endsWith("MainActivityTest")) {
                        seen = el.getFileName() + ":" + el.getLineNumber();
                        break;
                    }
                }
            }
            // Screens named in neither list are expected to show a layout.
            String expected = stops.getOrDefault(simple, noLayout.contains(simple) ? "no layout" : "layout");
            if (!seen.equals(expected)) {
                wrong.add(simple + ": " + seen);
            }
        }
        // Comparing against an empty list makes a failure name every mismatching screen at once.
        assertEquals(new ArrayList<>(), wrong);
    }
}
