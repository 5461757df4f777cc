package com.app.music.fragment2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

// Gives each category tab of TwoFragment its title.
public final class CategoryTabStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final TwoFragment fragment;

    public CategoryTabStrategy(int kind, TwoFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // The title depends only on the page position; the mediator calls this once for each page.
        TwoFragment.dispatchTabTitle(fragment, tab, position);
    }
}
