package com.app.music.fragment2;

import com.app.niu666.databinding.FragmentMusicTwoBinding;

import data.DataSource;
import listener.DataListener;
import listener.LoadMoreListener;

/**
 * Bridges refresh and load-more results for one HlxAppFragment and binding into its static
 * handlers.
 */
public final class HlxAppCallback implements DataListener, LoadMoreListener {
    public final HlxAppFragment hlxFragment;
    public final FragmentMusicTwoBinding binding;

    public HlxAppCallback(HlxAppFragment hlxFragment, FragmentMusicTwoBinding fragmentMusicTwoBinding) {
        this.hlxFragment = hlxFragment;
        this.binding = fragmentMusicTwoBinding;
    }

    @Override
    public void onRefreshResult(DataSource dataSource) {
        // The binding is captured once, so each result updates the view this callback was created
        // for.
        HlxAppFragment.refreshData(this.hlxFragment, this.binding, dataSource);
    }

    @Override
    public void onLoadMoreResult(DataSource dataSource) {
        HlxAppFragment.loadMore(this.hlxFragment, this.binding, dataSource);
    }
}
