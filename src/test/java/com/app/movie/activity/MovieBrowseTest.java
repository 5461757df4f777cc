package com.app.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.app.movie.fragment.MovieFragment;
import com.app.movie.fragment.MovieSearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Browsing movie categories and searching: the titles, the category key and the request URLs are
 * hidden ("" at run time), so the tabs have no text and every list request fails before it is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieBrowseTest {

    /**
     * Sleeps in real time so worker threads make progress, and advances the main looper by the
     * same 50 ms steps so work they post gets run. For example, 500 gives 10 steps. Anything under
     * 50 does nothing.
     */
    private static void runFor(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 50; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    @Test
    public void categoriesGiveSixUntitledTabsWhoseListsStayEmpty() throws Exception {
        // setup() runs the activity through create, start and resume.
        MovieActivity activity = Robolectric.buildActivity(MovieActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MovieActivity.class)).setup().get();
        // Waits up to 40 rounds of 50 ms, about 2 s, for the six tabs, and stops early once they
        // are there.
        for (int i = 0; i < 40 && activity.binding.tab.getTabCount() < 6; i++) {
            runFor(50); // the tabs are built on a worker thread
        }
        runFor(500);
        assertEquals(6, activity.binding.tab.getTabCount());
        // String.valueOf turns a null text into "null", so this also checks that the title is set,
        // just empty.
        assertEquals("", String.valueOf(activity.binding.tab.getTabAt(0).getText()));
        int pages = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MovieFragment) {
                pages++;
                // The list request fails, so no adapter is ever attached.
                assertNull(((MovieFragment) f).binding.rv.getAdapter());
            }
        }
        // Without this check the loop above would pass even if no MovieFragment existed.
        assertTrue(pages > 0);
    }

    @Test
    public void categoryPagesComeBackAfterARotation() throws Exception {
        ActivityController<MovieActivity> controller = Robolectric.buildActivity(MovieActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MovieActivity.class)).setup();
        // Lets the first instance build its tabs before it is recreated.
        runFor(1000);
        controller.recreate();
        for (int i = 0; i < 40 && controller.get().binding.tab.getTabCount() < 6; i++) {
            runFor(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11)); // the pager's grace period for restored pages
        // "f" plus the item id is the tag FragmentStateAdapter gives the fragment it shows for
        // that position.
        Fragment shown = controller.get().getSupportFragmentManager().findFragmentByTag("f" + controller.get().binding.viewPager.getAdapter().getItemId(0));
        assertTrue(shown instanceof MovieFragment && shown.getView().isAttachedToWindow());
    }

    @Test
    public void searchButtonOpensTheSearchScreenWhoseResultsStayEmpty() throws Exception {
        MovieActivity activity = Robolectric.buildActivity(MovieActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MovieActivity.class)).setup().get();
        // With the text field empty, the click only shows a toast and starts nothing.
        activity.binding.fab.performClick();
        assertEquals("", ShadowToast.getTextOfLatestToast()); // empty field: the (hidden) hint
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.binding.textInputEditText.setText("abc");
        activity.binding.fab.performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieSearchActivity.class.getName(), search.getComponent().getClassName());

        // Starts the search screen from the intent it was actually sent, so the keyword is read
        // the same way the app reads it.
        MovieSearchActivity screen = Robolectric.buildActivity(MovieSearchActivity.class, search).setup().get();
        runFor(500);
        // the keyword travels under the hidden key "", which the search screen reads back the same way
        assertEquals("abc", screen.binding.textInputEditText.getText().toString());
        MovieSearchFragment results = (MovieSearchFragment) screen.getSupportFragmentManager().findFragmentById(com.app.music.R.id.container);
        // The results request fails, so the list keeps no adapter.
        assertNull(results.binding.rv.getAdapter());

        // the screen's own search button shows a new result page for the typed text
        screen.binding.textInputEditText.setText("de");
        screen.binding.search.performClick();
        runFor(300);
        Fragment again = screen.getSupportFragmentManager().findFragmentById(com.app.music.R.id.container);
        // A new fragment instance replaces the earlier one, not the same one reused.
        assertTrue(again instanceof MovieSearchFragment && again != results);
    }
}
