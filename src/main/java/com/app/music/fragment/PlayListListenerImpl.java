/*
 * Connects SmartRefreshLayout gestures to PlayListFragment's static request helpers. A pull-down
 * calls requestFirstPage and a pull-up calls requestNextPage. Each call passes the same fragment,
 * the same binding and the layout that fired. The class holds no state beyond those two
 * references.
 */
package com.app.music.fragment;

import com.app.niu666.databinding.FragmentPlaylistBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 数据监听器实现
 */
public final class PlayListListenerImpl implements OnRefreshListener, OnLoadMoreListener {
    public final PlayListFragment fragment;
    public final FragmentPlaylistBinding binding;

    public PlayListListenerImpl(final PlayListFragment fragment, final FragmentPlaylistBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        PlayListFragment.requestFirstPage(fragment, binding, refreshLayout);
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        PlayListFragment.requestNextPage(fragment, binding, refreshLayout);
    }
}
