package com.app.music.fragment2;

import static com.app.music.fragment2.HomeTabTest.host;
import static com.app.music.fragment2.HomeTabTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.app.music.DownActivity;
import com.app.music.LoveActivity;
import com.app.music.R;

import java.io.File;
import java.io.FileOutputStream;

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
        File cached = new File(fragment.requireContext().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        fragment.binding.three.performClick();
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(cached.exists());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(FourFragment.getStr(fragment)));
    }

    @Test
    public void iconDialogOffersSixIconsAndClosesOnAPick() {
        FourFragment fragment = host(new FourFragment());
        fragment.binding.five.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView icons = dialog.findViewById(R.id.rv);
        assertEquals(6, icons.getAdapter().getItemCount());
        icons.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
    }
}
