package com.app.music.fragment;

import com.app.niu666.databinding.FragmentPlaylistBinding;

import listener.DataListener;
import listener.LoadMoreListener;
import refresh.DataSource;

/**
 * 数据监听器实现
 */
public final class PlayListListenerImpl implements DataListener, LoadMoreListener {
    public final PlayListFragment fragment;
    public final FragmentPlaylistBinding binding;

    public PlayListListenerImpl(final PlayListFragment fragment, final FragmentPlaylistBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onPlayListSelected(final DataSource refreshLayout) {
        PlayListFragment.invokeRefreshLambda(fragment, binding, refreshLayout);
    }

    @Override
    public void onPlayListCleared(final DataSource refreshLayout) {
        PlayListFragment.invokeLoadMoreLambda(fragment, binding, refreshLayout);
    }
}
