package com.app.music;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (not a test): starts the app the way the launcher does, through the
 * manifest's MAIN/LAUNCHER activity, lets the main looper run the screen's timers and requests for
 * a few seconds, then prints what happened and what is on the screen and saves a screenshot.
 * Runs only with -Dapp.start=true; -Dapp.start.seconds and -Dapp.start.png change the defaults.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Assume rather than assert: without the property the run counts as skipped, so a normal
        // test run neither fails nor prints.
        Assume.assumeTrue("start command: run with -Dapp.start=true", Boolean.getBoolean("app.start"));
        // Integer.getInteger falls back to 5 when the property is absent or not a number.
        int seconds = Integer.getInteger("app.start.seconds", 5);
        File png = new File(System.getProperty("app.start.png", "target/app-start.png"));

        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = pm.queryIntentActivities(launcher, 0);
        if (found.isEmpty()) {
            System.out.println("[start] the manifest names no MAIN/LAUNCHER activity");
            return;
        }
        // With several launcher entries, only the first resolved one is started.
        ActivityInfo info = found.get(0).activityInfo;
        // an activity-alias names its activity in targetActivity
        String name = info.targetActivity != null ? info.targetActivity : info.name;
        // The intent keeps the name the entry was resolved under, alias or not, as the launcher
        // would send it.
        launcher.setClassName(app, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        System.out.println("[start] application " + app.getClass().getName() + ", launcher " + info.name
                + (name.equals(info.name) ? "" : " (alias of " + name + ")"));

        Activity activity = null;
        Throwable stop = null;
        // buildActivity needs the real class, hence the alias target; asSubclass throws
        // ClassCastException here if the name is no Activity.
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher);
        try {
            // Taken before setup() so the instance is assigned even when setup() throws.
            activity = controller.get();
            controller.setup();
            System.out.println("[start] created, started and resumed");
            // Each step gives 100 ms of real time to background threads and advances posted timers
            // by 100 ms; the loop ends early once the activity finishes.
            long end = System.currentTimeMillis() + seconds * 1000L;
            while (System.currentTimeMillis() < end && !activity.isFinishing()) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            System.out.println("[start] ran " + seconds + " s of timers and requests");
        } catch (Throwable t) {
            stop = t;
        }

        Intent next;
        // Drains every recorded start; the launched activity itself is skipped and only others are
        // printed.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null || !name.equals(next.getComponent().getClassName())) {
                System.out.println("[start] it started " + next);
            }
        }
        if (stop != null) {
            System.out.println("[start] STOPPED by " + stop);
            for (Throwable c = stop.getCause(); c != null; c = c.getCause()) {
                System.out.println("[start]   caused by " + c);
            }
            // Only the innermost cause's top 8 frames are printed, where the failure arose.
            Throwable root = stop;
            while (root.getCause() != null) {
                root = root.getCause();
            }
            StackTraceElement[] trace = root.getStackTrace();
            for (int i = 0; i < Math.min(8, trace.length); i++) {
                System.out.println("[start]     at " + trace[i]);
            }
            System.out.println("[start] the app has stopped: no window is up, no screenshot");
            return;
        }
        if (activity.isFinishing()) {
            System.out.println("[start] the activity finished itself: no window is up, no screenshot");
            return;
        }

        View decor = activity.getWindow().getDecorView();
        System.out.println("[start] on the screen (" + activity.getClass().getSimpleName() + "):");
        printTexts(decor, "  ");
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                dialogs.add(d);
                System.out.println("[start] dialog " + d.getClass().getSimpleName() + ":");
                printTexts(d.getWindow().getDecorView(), "  ");
            }
        }
        screenshot(decor, dialogs, png);
        System.out.println("[start] screenshot " + png.getAbsolutePath());
    }

    /**
     * Prints the non-empty texts of shown views, depth first; a view that is not shown skips its
     * whole subtree. The indent is the same at every depth.
     */
    private static void printTexts(View v, String indent) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.length() > 0) {
                System.out.println(indent + v.getClass().getSimpleName() + ": " + text);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                printTexts(g.getChildAt(i), indent);
            }
        }
    }

    private static void screenshot(View decor, List<Dialog> dialogs, File png) throws Exception {
        // At least 1 by 1, since createBitmap rejects a zero size when the decor was never laid
        // out.
        int w = Math.max(1, decor.getWidth());
        int h = Math.max(1, decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog d : dialogs) {
            View dv = d.getWindow().getDecorView();
            // Each dialog first dims everything beneath it by its own dimAmount, e.g. 0.6 gives
            // alpha 153, then is drawn centred on the window.
            canvas.drawColor(Color.argb((int) (255 * d.getWindow().getAttributes().dimAmount), 0, 0, 0));
            canvas.save();
            canvas.translate((w - dv.getWidth()) / 2f, (h - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
        }
        // The absolute file, so a bare name like "a.png" still has a parent directory to create.
        File dir = png.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
