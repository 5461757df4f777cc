package com.app.music.fragment2;

/**
 * Holds what the home tab's app-list requests share until the last one is in: the fragment, its
 * binding and the list of page URLs (read back by IdGenerator and ParseResultTask).
 */
public final class AppListState {
    public final Object fragment;
    public final Object binding;
    public final Object urls;

    /**
     * All three fields are typed Object, so each reader must cast them to the types it expects.
     */
    public AppListState(Object fragment, Object binding, Object urls) {
        this.fragment = fragment;
        this.binding = binding;
        this.urls = urls;
    }
}
