package com.app.music.fragment2;

import com.app.niu666.databinding.FragmentVxatAppBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Passes refresh and load-more events through to VxatAppFragment, using the binding captured at
 * construction.
 */
public final class VxatAppListener implements OnRefreshListener, OnLoadMoreListener {

    public final VxatAppFragment fragment;

    /**
     * The binding is fixed at construction, so this listener always reports that binding, even if
     * the fragment's view is rebuilt.
     */
    public final FragmentVxatAppBinding binding;

    public VxatAppListener(VxatAppFragment fragment, FragmentVxatAppBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    /**
     * Both events go to static methods of VxatAppFragment with the same fragment and binding.
     */
    @Override
    public void onRefresh(RefreshLayout refresh) {
        VxatAppFragment.dispatchRefresh(fragment, binding, refresh);
    }

    @Override
    public void onLoadMore(RefreshLayout refresh) {
        VxatAppFragment.dispatchLoadMore(fragment, binding, refresh);
    }
}
