package com.app.music.fragment2;

import com.app.niu666.databinding.FragmentWallBinding;

import listener.DataListener;
import listener.LoadMoreListener;
import source.DataSource;

/**
 * WallFragment 刷新与加载更多监听器
 */
public final class WallFragmentListener implements DataListener, LoadMoreListener {

    /**
     * Sends refresh and load-more events to the fragment's static page loaders.
     */
    public final WallFragment fragment;
    public final FragmentWallBinding binding;

    public WallFragmentListener(WallFragment fragment, FragmentWallBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh(DataSource dataSource) {
        // A refresh reloads the first page through the given data source.
        WallFragment.loadFirstPage(fragment, binding, dataSource);
    }

    @Override
    public void onLoadMore(DataSource dataSource) {
        // A load-more request fetches the next page through the given data source.
        WallFragment.loadNextPage(fragment, binding, dataSource);
    }
}
