package com.app.niu666.adapter;

import android.view.View;

import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.inf.IEntity;

/** The button of one download row: pauses a running task, resumes a stopped or failed one, starts a new one. */
public final class DownloadClickListener implements View.OnClickListener {
    public final DownAdapter adapter;
    public final AbsEntity entity;

    public DownloadClickListener(DownAdapter adapter, AbsEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        switch (entity.getState()) {
            case IEntity.STATE_RUNNING:
            case IEntity.STATE_PRE:
            case IEntity.STATE_POST_PRE:
            case IEntity.STATE_WAIT:
                DownAdapter.callStop(adapter, entity);
                break;
            case IEntity.STATE_STOP:
            case IEntity.STATE_FAIL:
                DownAdapter.callResume(adapter, entity);
                break;
            case IEntity.STATE_OTHER:
                DownAdapter.callStart(adapter, entity);
                break;
        }
    }
}
