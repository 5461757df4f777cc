package com.app.music.fragment2;

import com.app.niu666.databinding.FragmentMusicOneBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Passes refresh and load-more events through to MusicOneFragment, using the binding captured at
 * construction.
 */
public final class MusicOneListener implements OnRefreshListener, OnLoadMoreListener {

    public final MusicOneFragment fragment;

    public final FragmentMusicOneBinding binding;

    /**
     * The binding is fixed here, so both gestures act on this same view.
     */
    public MusicOneListener(MusicOneFragment fragment, FragmentMusicOneBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh(RefreshLayout refresh) {
        MusicOneFragment.dispatchRefresh(fragment, binding, refresh);
    }

    @Override
    public void onLoadMore(RefreshLayout refresh) {
        // Uses the same binding as refresh, so pages follow on from the refreshed list.
        MusicOneFragment.dispatchLoadMore(fragment, binding, refresh);
    }
}
