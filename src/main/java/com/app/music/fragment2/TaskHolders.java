package com.app.music.fragment2;

/** Holders handed to background tasks started from the fragments. */
public final class TaskHolders {

    /**
     * The fragment (owner) and its activity that a task reports back to. Kind 2 (MainActivity) is the
     * storage-permission callback: once granted, it closes the permission dialog held as owner.
     */
    public static final class TaskOwner implements com.hjq.permissions.OnPermissionCallback {
        /**
         * This chooses the behaviour. Only kind 2 acts in onGranted, and then owner must be an
         * AlertDialog.
         */
        public final int kind;
        public final Object owner;
        public final Object activity;
        public final boolean flag;

        public TaskOwner(int kind, Object owner, Object activity, boolean flag) {
            this.kind = kind;
            this.owner = owner;
            this.activity = activity;
            this.flag = flag;
        }

        /**
         * flag defaults to false.
         */
        public TaskOwner(int kind, Object owner, Object activity) {
            this(kind, owner, activity, false);
        }

        @Override
        public void onGranted(java.util.List<String> permissions, boolean allGranted) {
            // Other kinds ignore the grant. With kind 2, an owner that is not a dialog throws
            // ClassCastException.
            if (kind == 2) {
                ((androidx.appcompat.app.AlertDialog) owner).dismiss();
            }
        }
    }
}
