package com.app.music.fragment2;

import com.app.niu666.databinding.FragmentMusicTwoBinding;

import layout.DataSource;
import listener.DataListener;
import listener.LoadMoreListener;

/**
 * Passes refresh and load-more events through to MusicTwoFragment, using the binding captured at
 * construction.
 */
public final class MusicTwoListener implements DataListener, LoadMoreListener {

    public final MusicTwoFragment fragment;

    public final FragmentMusicTwoBinding binding;

    public MusicTwoListener(MusicTwoFragment fragment, FragmentMusicTwoBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh(DataSource refresh) {
        // The refresh work is delegated to the fragment's static helper, with the same DataSource
        // passed along.
        MusicTwoFragment.runInitRefresh(fragment, binding, refresh);
    }

    @Override
    public void onLoadMore(DataSource refresh) {
        MusicTwoFragment.runInitLoadMore(fragment, binding, refresh);
    }
}
