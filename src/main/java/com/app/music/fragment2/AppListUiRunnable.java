package com.app.music.fragment2;

import com.app.niu666.databinding.FragmentAppListBinding;

// Posted when a load-more of the category list fails: the footer stops as failed.
public final class AppListUiRunnable implements Runnable {
    public final FragmentAppListBinding binding;
    public final int kind;

    public AppListUiRunnable(FragmentAppListBinding binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only the footer is stopped. The rows already loaded stay as they are.
        binding.srl.finishLoadMore(false);
    }
}
