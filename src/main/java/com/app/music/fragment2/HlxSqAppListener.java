/*
 * Passes the smart refresh layout's refresh and load-more events to the matching methods on
 * HlxSqAppFragment, together with the binding and the layout that fired them.
 */
package com.app.music.fragment2;

import com.app.niu666.databinding.FragmentMusicTwoBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Forwards refresh and load-more results for one HlxSqAppFragment and binding to its two
 * handlers.
 */
public final class HlxSqAppListener implements OnRefreshListener, OnLoadMoreListener {
    public final HlxSqAppFragment sqFragment;
    public final FragmentMusicTwoBinding binding;

    public HlxSqAppListener(HlxSqAppFragment sqFragment, FragmentMusicTwoBinding fragmentMusicTwoBinding) {
        this.sqFragment = sqFragment;
        this.binding = fragmentMusicTwoBinding;
    }

    @Override
    public void onRefresh(RefreshLayout dataSource) {
        // The layout goes along so the fragment's handler can finish the refresh itself.
        this.sqFragment.refreshData(this.binding, dataSource);
    }

    @Override
    public void onLoadMore(RefreshLayout dataSource) {
        // Load-more calls a separate method, which adds to the data rather than reloading it.
        this.sqFragment.loadMore(this.binding, dataSource);
    }
}
