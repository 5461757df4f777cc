package com.app.music.utils;

import com.app.music.fragment2.AppListState;

import com.app.niu666.databinding.FragmentOneBinding;
import com.app.music.fragment2.OneFragment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Has two modes, chosen by constructor: a string id counter, or a completion counter for an app
 * list load.
 */
public final class IdGenerator {
    public final Serializable prefix;
    public final int limit;
    public int step;
    public Object tag;
    public int currentId;

    public IdGenerator(int limit, int step) {
        this(Integer.MIN_VALUE, limit, step);
    }

    public void generateId() {
        // MIN_VALUE means no id yet. The first call gives limit, and later calls add step. For
        // example, limit 5 and step 2 give 5, 7, 9.
        if (currentId == Integer.MIN_VALUE) {
            currentId = limit;
        } else {
            currentId += step;
        }
        // The cast holds only for the three-argument constructor path.
        tag = (String) prefix + String.valueOf(currentId);
    }

    public void checkIdGenerated() {
        if (currentId == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }

    // Counts one finished item; once all expected items are in, hands the results to the fragment.
    public synchronized void advanceAndNotify() {
        step++;
        currentId++;
        // Fires once, when the count reaches limit exactly. Synchronized so concurrent completions
        // cannot skip past it. With limit 0 it never fires.
        if (step == this.limit) {
            ArrayList appListURL = (ArrayList) prefix;
            AppListState local = (AppListState) tag;
            ArrayList items = (ArrayList) local.urls;
            OneFragment fragment = (OneFragment) local.fragment;
            FragmentOneBinding binding = (FragmentOneBinding) local.binding;
            OneFragment.postAppList(fragment, binding, items, appListURL, currentId);
        }
    }

    public IdGenerator(int initialId, int limit, int step) {
        // For example, initialId 3 gives the prefix "3/".
        this.prefix = initialId != Integer.MIN_VALUE ? (initialId + "/") : "";
        this.limit = limit;
        this.step = step;
        this.currentId = Integer.MIN_VALUE;
        this.tag = "";
    }

    public IdGenerator(int limit, AppListState listState) {
        this.limit = limit;
        this.tag = listState;
        this.step = 0;
        this.currentId = 0;
        // The list is handed to the fragment on completion.
        this.prefix = new ArrayList<>();
    }
}
