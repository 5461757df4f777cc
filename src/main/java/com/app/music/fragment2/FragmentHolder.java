package com.app.music.fragment2;

import com.app.niu666.base.BaseFragment;

/** Carries the sniff page to WelfareCallback and UiTaskRunner (case 8). */
public final class FragmentHolder {
    public final BaseFragment<?> fragment;
    public final SniffWebFragment sniffFragment;

    public FragmentHolder(SniffWebFragment sniffFragment) {
        // Both fields hold the same object; fragment gives it as its BaseFragment type.
        this.fragment = sniffFragment;
        this.sniffFragment = sniffFragment;
    }
}
