package com.app.niu666.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.common.AbsEntity;

/** The buttons of the remove-download dialog: 0 removes the task, 1 removes it with its file. */
public final class DialogButtonListener implements View.OnClickListener {
    public final DownAdapter adapter;
    public final AlertDialog dialog;
    public final AbsEntity entity;
    public final int kind;

    public DialogButtonListener(DownAdapter adapter, AlertDialog dialog, AbsEntity entity, int kind) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.entity = entity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            DownAdapter.callRemoveAndCancel(adapter, dialog, entity, view);
        } else {
            DownAdapter.callRemoveAndCancelFiles(adapter, dialog, entity, view);
        }
    }
}
