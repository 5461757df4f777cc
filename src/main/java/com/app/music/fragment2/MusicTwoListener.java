/*
 * Forwards the pull-to-refresh and load-more events of a MusicTwoFragment's refresh layout to that
 * fragment's static helpers. Each call passes the fragment and binding given at construction along
 * with the layout, so the listener keeps no state of its own.
 */
package com.app.music.fragment2;

import com.app.niu666.databinding.FragmentMusicTwoBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class MusicTwoListener implements OnRefreshListener, OnLoadMoreListener {

    public final MusicTwoFragment fragment;

    public final FragmentMusicTwoBinding binding;

    public MusicTwoListener(MusicTwoFragment fragment, FragmentMusicTwoBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh(RefreshLayout refresh) {
        // The refresh work is delegated to the fragment's static helper, with the same RefreshLayout
        // passed along.
        MusicTwoFragment.dispatchRefresh(fragment, binding, refresh);
    }

    @Override
    public void onLoadMore(RefreshLayout refresh) {
        MusicTwoFragment.dispatchLoadMore(fragment, binding, refresh);
    }
}
