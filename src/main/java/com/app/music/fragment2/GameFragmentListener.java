/*
 * Connects the pull-to-refresh and load-more events of the smart refresh layout to GameFragment,
 * passing along the fragment's view binding and the layout that fired the event.
 */
package com.app.music.fragment2;

import com.app.niu666.databinding.FragmentMovieBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class GameFragmentListener implements OnRefreshListener, OnLoadMoreListener {
    public final GameFragment gameFragment;
    public final FragmentMovieBinding binding;

    public GameFragmentListener(GameFragment gameFragment, FragmentMovieBinding fragmentMovieBinding) {
        this.gameFragment = gameFragment;
        this.binding = fragmentMovieBinding;
    }

    @Override
    public void onRefresh(RefreshLayout dataSource) {
        // The refresh layout is passed through so the handler can end the refresh animation when
        // its request settles.
        GameFragment.refreshList(this.gameFragment, this.binding, dataSource);
    }

    @Override
    public void onLoadMore(RefreshLayout dataSource) {
        // Load-more goes to a separate handler, which appends to the list instead of replacing it.
        GameFragment.loadNextPage(this.gameFragment, this.binding, dataSource);
    }
}
