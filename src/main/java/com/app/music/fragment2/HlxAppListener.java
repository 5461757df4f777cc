/*
 * Sends the smart refresh layout's refresh and load-more events to the two instance methods on
 * HlxAppFragment, together with the layout that fired them.
 */
package com.app.music.fragment2;

import com.app.niu666.databinding.FragmentMusicTwoBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Bridges refresh and load-more results for one HlxAppFragment and binding into its
 * handlers.
 */
public final class HlxAppListener implements OnRefreshListener, OnLoadMoreListener {
    public final HlxAppFragment hlxFragment;
    public final FragmentMusicTwoBinding binding;

    public HlxAppListener(HlxAppFragment hlxFragment, FragmentMusicTwoBinding fragmentMusicTwoBinding) {
        this.hlxFragment = hlxFragment;
        this.binding = fragmentMusicTwoBinding;
    }

    @Override
    public void onRefresh(RefreshLayout dataSource) {
        // The layout is passed along so the fragment can finish the refresh with the right success
        // flag.
        this.hlxFragment.refreshData(this.binding, dataSource);
    }

    @Override
    public void onLoadMore(RefreshLayout dataSource) {
        // Load-more calls a different fragment method, which appends to the data instead of
        // replacing it.
        this.hlxFragment.loadMore(this.binding, dataSource);
    }
}
