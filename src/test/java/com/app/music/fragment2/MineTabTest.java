package com.app.music.fragment2;

import static com.app.music.fragment2.HomeTabTest.host;
import static com.app.music.fragment2.HomeTabTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.app.music.DownActivity;
import com.app.music.LoveActivity;
import com.app.music.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mine tab's rows, hosted the way MainActivity hosts its pages. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void rowsOpenDownloadsFavouritesAndShare() {
        FourFragment fragment = host(new FourFragment());
        fragment.binding.one.performClick();
        assertEquals(DownActivity.class.getName(), nextStarted().getComponent().getClassName());
        fragment.binding.four.performClick();
        assertEquals(LoveActivity.class.getName(), nextStarted().getComponent().getClassName());
        fragment.binding.two.performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
    }

    @Test
    public void clearingTheCacheDeletesItsFilesAndToastsTheFreedSize() throws Exception {
        FourFragment fragment = host(new FourFragment());
        // A 2048-byte file gives the clear something to delete and a non-zero size to report.
        File cached = new File(fragment.requireContext().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        fragment.binding.three.performClick();
        // Polls for up to 100 × 20 ms = 2 s, since the toast may only appear after the clearing
        // work has finished.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(cached.exists());
        // The toast must end with the size string the fragment itself computed.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(FourFragment.getStr(fragment)));
    }

    @Test
    public void pickingAnIconEnablesItsLauncherAliasAndDisablesTheOthers() throws Exception {
        FourFragment fragment = host(new FourFragment());
        PackageManager pm = fragment.requireContext().getPackageManager();
        String pkg = fragment.requireContext().getPackageName();
        // The alias names are hidden in the code (FourFragment.ALIAS_NAMES); hand it the manifest's aliases, in order.
        Field field = FourFragment.class.getDeclaredField("ALIAS_NAMES");
        field.setAccessible(true);
        String[] names = (String[]) field.get(null);
        // ALIAS_NAMES is a static array shared with later tests; the clone keeps its entries for
        // the restore in finally.
        String[] hidden = names.clone();
        List<ComponentName> aliases = new ArrayList<>();
        // MATCH_DISABLED_COMPONENTS also lists aliases that start disabled. A non-null
        // targetActivity marks an activity-alias.
        for (ActivityInfo info : pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES | PackageManager.MATCH_DISABLED_COMPONENTS).activities) {
            if (info.targetActivity != null) {
                // Names are written in manifest order, minus the package prefix: package "p.q"
                // with alias "p.q.Icon2" gives ".Icon2". There must be no more aliases than array
                // slots.
                names[aliases.size()] = info.name.substring(pkg.length());
                aliases.add(new ComponentName(pkg, info.name));
            }
        }
        try {
            fragment.binding.five.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            RecyclerView icons = dialog.findViewById(R.id.rv);
            // Six icons, one per alias; tapping position 1 must leave only alias 1 enabled.
            assertEquals(6, icons.getAdapter().getItemCount());
            icons.getChildAt(1).performClick();
            assertFalse(dialog.isShowing());
            for (int i = 0; i < 6; i++) {
                assertEquals(aliases.get(i).getClassName(), i == 1 ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(aliases.get(i)));
            }
        } finally {
            // The copy is written back into the same array, because that array object is the
            // static field's value.
            System.arraycopy(hidden, 0, names, 0, names.length);
        }
    }
}
