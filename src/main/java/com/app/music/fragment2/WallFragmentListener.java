/*
 * One listener serves both the pull-to-refresh and load-more events of the SmartRefreshLayout. It
 * forwards each event, with the layout that fired it, to a static WallFragment method along with
 * the fragment and its binding.
 */
package com.app.music.fragment2;

import com.app.niu666.databinding.FragmentWallBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * WallFragment 刷新与加载更多监听器
 */
public final class WallFragmentListener implements OnRefreshListener, OnLoadMoreListener {

    public final WallFragment fragment;
    public final FragmentWallBinding binding;

    public WallFragmentListener(WallFragment fragment, FragmentWallBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh(RefreshLayout dataSource) {
        WallFragment.dispatchRefresh(fragment, binding, dataSource);
    }

    @Override
    public void onLoadMore(RefreshLayout dataSource) {
        WallFragment.dispatchLoadMore(fragment, binding, dataSource);
    }
}
