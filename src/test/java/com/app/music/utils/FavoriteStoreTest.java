package com.app.music.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoriteStoreTest {

    /**
     * The key is the field name the store matches ids on, so contains and remove find this entry.
     */
    private static HashMap<String, String> entry(String id) {
        HashMap<String, String> item = new HashMap<>();
        item.put(FavoriteStore.decode("2e130a"), id);
        return item;
    }

    @Test
    public void savedFavouritesAreReadBackAndRemovedFromTheFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FavoriteStore store = new FavoriteStore(context);
        store.favorites.add(entry("one"));
        store.favorites.add(entry("two"));
        assertTrue(store.save());

        // A fresh store reads the saved file, so both entries survive across instances sharing the
        // app's files directory.
        FavoriteStore reread = new FavoriteStore(context);
        assertEquals(2, reread.favorites.size());
        assertTrue(reread.contains("one"));
        // remove reports whether the id was present and writes the change to the file, as the next
        // store shows.
        assertTrue(reread.remove("one"));
        assertFalse(reread.remove("missing"));

        FavoriteStore after = new FavoriteStore(context);
        assertFalse(after.contains("one"));
        assertTrue(after.contains("two"));

        // a save cut short leaves the file truncated: the store then starts empty
        Files.write(new File(context.getFilesDir(), FavoriteStore.decode("3a05143b2d13030d090f09050249500d0815")).toPath(), "[{\"".getBytes());
        assertTrue(new FavoriteStore(context).favorites.isEmpty());
    }
}
