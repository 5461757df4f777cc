package com.app.music.fragment2;

import androidx.viewpager2.widget.ViewPager2;

// Page-change callback of TwoFragment's pager; it reacts to nothing.
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
}
