package com.app.music.fragment2;

/** Holders handed to background tasks started from the fragments. */
public final class RequestFactories {

    /** The fragment (owner) and its activity that a task reports back to. */
    public static final class RequestFactory {
        public final int kind;
        public final Object owner;
        public final Object activity;
        public final boolean flag;

        public RequestFactory(int kind, Object owner, Object activity, boolean flag) {
            this.kind = kind;
            this.owner = owner;
            this.activity = activity;
            this.flag = flag;
        }
    }
}
