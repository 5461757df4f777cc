package com.app.music;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.app.niu666.databinding.ActivityAaaBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** AaaActivity: its card screen comes up, and its back button leaves it. */
@RunWith(RobolectricTestRunner.class)
public class AaaActivityTest {

    /**
     * setup() runs create, start, resume and visible, so the binding is inflated and the back
     * button wired before the click.
     */
    @Test
    public void backButtonClosesTheScreen() {
        ActivityController<AaaActivity> controller = Robolectric.buildActivity(AaaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AaaActivity.class)).setup();
        AaaActivity activity = controller.get();
        ActivityAaaBinding binding = activity.binding;
        // Checked first so that the later assertTrue shows the click itself finished the activity.
        assertFalse(activity.isFinishing());
        binding.back.performClick();
        assertTrue(activity.isFinishing());
    }
}
