package com.app.niu666.adapter;

import android.view.View;

import com.arialyy.aria.core.common.AbsEntity;

/** A long press on a download row asks whether to remove the task. */
public final class DownloadLongClickListener implements View.OnLongClickListener {
    public final DownAdapter adapter;
    public final AbsEntity entity;
    public final int kind;

    public DownloadLongClickListener(DownAdapter adapter, AbsEntity entity, int kind) {
        this.adapter = adapter;
        this.entity = entity;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        return DownAdapter.callShowRemoveDialog(adapter, entity, view);
    }
}
