package com.app.music.utils;

import android.os.Environment;

import java.io.File;

// The shared storage root the app saves under (no trailing slash; callers add "/" and the rest).
public final class StoragePaths {

    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    // Creates the folder at `path` (with its parents) if it is not there yet.
    public static void makeDirs(String path) {
        new File(path).mkdirs();
    }
}
