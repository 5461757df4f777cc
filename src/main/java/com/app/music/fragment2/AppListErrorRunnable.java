package com.app.music.fragment2;

import android.view.View;

import com.app.niu666.databinding.FragmentAppListBinding;

/**
 * Runs the work of its kind for target. Kind 7: the category list request failed, so the refresh
 * stops, the error panel shows and the next address of the category is tried next time.
 */
public final class AppListErrorRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public AppListErrorRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Every instance runs the kind-7 work. target must be an AppListCallback whose target is
        // an AppList1Fragment, or the casts throw.
        AppList1Fragment fragment = (AppList1Fragment) ((AppListCallback) target).target;
        FragmentAppListBinding binding = (FragmentAppListBinding) fragment.binding;
        binding.srl.finishRefresh(false);
        binding.layout.setVisibility(View.VISIBLE);
        binding.rv.setVisibility(View.INVISIBLE);
        // The address index wraps around. With 3 addresses, index 2 becomes 3 and is reset to 0.
        // With none, it always returns to 0.
        AppList1Fragment.setStrposition(fragment, AppList1Fragment.getStrposition(fragment) + 1);
        if (AppList1Fragment.getStrposition(fragment) >= AppList1Fragment.getStr(fragment).size()) {
            AppList1Fragment.setStrposition(fragment, 0);
        }
    }
}
