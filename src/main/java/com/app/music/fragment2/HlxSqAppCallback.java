package com.app.music.fragment2;

import com.app.niu666.databinding.FragmentMusicTwoBinding;

import data.DataSource;
import listener.DataListener;
import listener.LoadMoreListener;

/**
 * Forwards refresh and load-more results for one HlxSqAppFragment and binding to its two static
 * handlers.
 */
public final class HlxSqAppCallback implements DataListener, LoadMoreListener {
    public final HlxSqAppFragment sqFragment;
    public final FragmentMusicTwoBinding binding;

    public HlxSqAppCallback(HlxSqAppFragment sqFragment, FragmentMusicTwoBinding fragmentMusicTwoBinding) {
        this.sqFragment = sqFragment;
        this.binding = fragmentMusicTwoBinding;
    }

    @Override
    public void onRefreshResult(DataSource dataSource) {
        // Refresh results go to the first handler and load-more results to the second; they are
        // not interchangeable.
        HlxSqAppFragment.runOnInitViewLambda0(this.sqFragment, this.binding, dataSource);
    }

    @Override
    public void onLoadMoreResult(DataSource dataSource) {
        HlxSqAppFragment.runOnInitViewLambda1(this.sqFragment, this.binding, dataSource);
    }
}
