package com.app.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.music.utils.FavoriteStore;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Favourites screen over FavoriteStore, opened as the mine tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class LoveActivityTest {

    private static void favourites(String... ids) {
        // Drops the cached instance so that favourites from an earlier test are not carried over.
        // getInstance then builds a new one.
        FavoriteStore.instance = null;
        FavoriteStore store = FavoriteStore.getInstance(RuntimeEnvironment.getApplication());
        for (String id : ids) {
            HashMap<String, String> item = new HashMap<>();
            // The id goes under the same key that AppDetailsActivity's intent uses for it.
            item.put(FavoriteStore.decode("2e130a"), id);
            // The screen's own (hidden) key for the id it removes.
            item.put(LoveActivity.stringDecrypt("", 59), id);
            // This only adds to the in-memory list. The store on disk changes only through the
            // screen.
            store.favorites.add(item);
        }
    }

    @Test
    public void favouritesAreListedOpenedAndRemovedFromTheStoreOnDisk() {
        favourites("one", "two");
        LoveActivity activity = Robolectric.buildActivity(LoveActivity.class).setup().get();
        RecyclerView list = activity.binding.rv;
        assertEquals(2, list.getAdapter().getItemCount());

        // A tap opens the details screen, and a long press asks before removing.
        list.getChildAt(0).performClick();
        assertEquals(AppDetailsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        list.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A new instance, not getInstance, so the asserts see what was saved rather than the
        // cached list.
        FavoriteStore onDisk = new FavoriteStore(activity);
        assertFalse(onDisk.contains("one"));
        assertTrue(onDisk.contains("two"));
        // Only the pressed entry is removed: one of two remains.
        assertEquals(1, onDisk.favorites.size());
    }

    @Test
    public void iconScreenListsTheSameFavouritesAndItsBackButtonCloses() {
        favourites("one");
        IconActivity activity = Robolectric.buildActivity(IconActivity.class).setup().get();
        assertEquals(1, activity.binding.rv.getAdapter().getItemCount());
        activity.binding.back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDetailsScreensFavouriteButtonAddsThenRemovesTheApp() {
        // An empty store, so the first click must add the entry.
        favourites();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailsActivity.class)
                .putExtra(FavoriteStore.decode("2e130a"), "one");
        AppDetailsActivity activity = Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().get();
        FavoriteStore store = FavoriteStore.getInstance(activity);
        // The button toggles on current membership: the first click adds, the second removes.
        activity.binding.love.performClick();
        assertTrue(store.contains("one"));
        activity.binding.love.performClick();
        assertFalse(store.contains("one"));
    }
}
