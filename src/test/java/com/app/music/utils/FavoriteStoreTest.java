package com.app.music.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoriteStoreTest {

    private static HashMap<String, String> entry(String id) {
        HashMap<String, String> item = new HashMap<>();
        item.put(FavoriteStore.decode("2e130a"), id);
        return item;
    }

    @Test
    public void savedFavouritesAreReadBackAndRemovedFromTheFile() {
        Context context = RuntimeEnvironment.getApplication();
        FavoriteStore store = new FavoriteStore(context);
        store.favorites.add(entry("one"));
        store.favorites.add(entry("two"));
        assertTrue(store.save());

        FavoriteStore reread = new FavoriteStore(context);
        assertEquals(2, reread.favorites.size());
        assertTrue(reread.contains("one"));
        assertTrue(reread.remove("one"));
        assertFalse(reread.remove("missing"));

        FavoriteStore after = new FavoriteStore(context);
        assertFalse(after.contains("one"));
        assertTrue(after.contains("two"));
    }
}
