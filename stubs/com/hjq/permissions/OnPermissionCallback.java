// Stand-in for XXPermissions (com.hjq.permissions), which the registry here does not serve: the callback of
// a permission request, with only the members the app uses.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
