package com.app.music.fragment2;

import androidx.fragment.app.FragmentActivity;

// Called on a worker thread by ThreeFragment's icon card. What the check does is not in the code.
public final class QQRateLimiter {
    public static void checkQQ(FragmentActivity activity) {
    }
}
