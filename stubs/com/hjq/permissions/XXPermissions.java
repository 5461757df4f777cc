// Stand-in for XXPermissions (com.hjq.permissions), which the registry here does not serve: only the members
// the app calls. Runtime permissions are checked with checkSelfPermission and asked through the activity's
// result registry (the system dialog answers as an activity result); the special permissions are checked
// with their system checks and asked on their settings screens.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private boolean checkManifest = true;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        if (permission != null && !permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    // Skips the check that every requested permission is declared in the manifest.
    public XXPermissions unchecked() {
        checkManifest = false;
        return this;
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!granted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public void request(OnPermissionCallback callback) {
        // This stub checks the manifest in every build. The library checks only in debug mode, and
        // unchecked() skips the check there.
        if (checkManifest) {
            checkDeclared();
        }
        List<String> runtime = new ArrayList<>();
        List<String> special = new ArrayList<>();
        for (String p : permissions) {
            if (!granted(context, p)) {
                (settingsAction(p) != null ? special : runtime).add(p);
            }
        }
        if (runtime.isEmpty() && special.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        ComponentActivity activity = findActivity(context);
        if (activity == null) {
            throw new IllegalArgumentException("a permission request needs an Activity context");
        }
        requestRuntime(activity, runtime, () -> requestSpecial(activity, special, 0, () -> finish(activity, callback)));
    }

    private void requestRuntime(ComponentActivity activity, List<String> runtime, Runnable next) {
        if (runtime.isEmpty()) {
            next.run();
            return;
        }
        final ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> launcher = activity.getActivityResultRegistry().register(
                "XXPermissions#" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    holder[0].unregister();
                    next.run();
                });
        holder[0] = launcher;
        launcher.launch(runtime.toArray(new String[0]));
    }

    private void requestSpecial(ComponentActivity activity, List<String> special, int index, Runnable next) {
        if (index >= special.size()) {
            next.run();
            return;
        }
        String permission = special.get(index);
        Intent intent = new Intent(settingsAction(permission), Uri.parse("package:" + activity.getPackageName()));
        final ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<Intent> launcher = activity.getActivityResultRegistry().register(
                "XXPermissions#" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    holder[0].unregister();
                    requestSpecial(activity, special, index + 1, next);
                });
        holder[0] = launcher;
        launcher.launch(intent);
    }

    private void finish(Activity activity, OnPermissionCallback callback) {
        List<String> grantedList = new ArrayList<>();
        List<String> deniedList = new ArrayList<>();
        boolean doNotAskAgain = false;
        for (String p : permissions) {
            if (granted(activity, p)) {
                grantedList.add(p);
            } else {
                deniedList.add(p);
                if (settingsAction(p) == null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                    doNotAskAgain = true;
                }
            }
        }
        if (deniedList.isEmpty()) {
            callback.onGranted(grantedList, true);
            return;
        }
        if (!grantedList.isEmpty()) {
            callback.onGranted(grantedList, false);
        }
        callback.onDenied(deniedList, doNotAskAgain);
    }

    private void checkDeclared() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            List<String> declared = info.requestedPermissions == null ? new ArrayList<>() : Arrays.asList(info.requestedPermissions);
            for (String p : permissions) {
                if (!declared.contains(p)) {
                    throw new IllegalStateException("permission not declared in the manifest: " + p);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    // The settings screen of a special permission; null for a runtime permission.
    private static String settingsAction(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission)) {
            return Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES;
        }
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Settings.ACTION_MANAGE_OVERLAY_PERMISSION;
        }
        if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            return Settings.ACTION_MANAGE_WRITE_SETTINGS;
        }
        return null;
    }

    private static boolean granted(Context context, String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        } else if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return context.getPackageManager().canRequestPackageInstalls();
        } else if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Settings.canDrawOverlays(context);
        } else if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            return Settings.System.canWrite(context);
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static ComponentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) {
                return (ComponentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
