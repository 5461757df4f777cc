package com.app.music;

import android.view.View;

import androidx.annotation.NonNull;

import com.app.niu666.base.BaseListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

/** IconActivity's list and refresh callbacks: kind 0 opens a row, 1 long press, 2 refresh. */
public final class IconListListener implements BaseListener, OnRefreshListener {
    public final IconActivity activity;
    public final int kind;

    public IconListListener(IconActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // Only kind 0 opens the row. Any other kind shows the options dialog.
        if (kind == 0) {
            IconActivity.dispatchOpenAppDetails(activity, view, (HashMap) item, position);
        } else {
            IconActivity.dispatchShowItemOptionsDialog(activity, view, (HashMap) item, position);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        IconActivity.dispatchRefresh(activity, refreshLayout);
    }
}
