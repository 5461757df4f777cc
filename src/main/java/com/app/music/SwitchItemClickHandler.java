/*
 * Adapts BaseListener item clicks from a switch list to a static handler in one of four
 * activities, selected by the construction index. The target is cast to a String array for indexes
 * 0 to 2 and to a SwitchListAdapter otherwise. The clicked item object must be a HashMap, and the
 * position i2 is passed last.
 */
package com.app.music;

import android.view.View;

import com.app.niu666.adapter.SwitchListAdapter;
import com.app.niu666.base.BaseActivity;
import com.app.niu666.base.BaseListener;

import java.util.HashMap;

public final class SwitchItemClickHandler implements BaseListener {
    public final BaseActivity activity;
    public final int index;
    public final Object target;

    /**
     * The index and target type must agree: 0 is BrowserActivity, 1 is BrowserDownActivity, 2 is
     * DownActivity, and anything else is SearchActivity.
     */
    public SwitchItemClickHandler(BaseActivity baseActivity, Object obj, int i) {
        this.index = i;
        this.activity = baseActivity;
        this.target = obj;
    }

    @Override
    public final void onItemClick(View view, int i2, Object obj) {
        switch (this.index) {
            case 0:
                BrowserActivity.dispatchSwitchItemClick((BrowserActivity) this.activity, (String[]) this.target, view, (HashMap) obj, i2);
                return;
            case 1:
                BrowserDownActivity.onSwitchItemClick((BrowserDownActivity) this.activity, (String[]) this.target, view, (HashMap) obj, i2);
                return;
            case 2:
                DownActivity.onSwitchItemClick((DownActivity) this.activity, (String[]) this.target, view, (HashMap) obj, i2);
                return;
            default:
                SearchActivity.onSwitchItemClick((SearchActivity) this.activity, (SwitchListAdapter) this.target, view, (HashMap) obj, i2);
                return;
        }
    }
}
