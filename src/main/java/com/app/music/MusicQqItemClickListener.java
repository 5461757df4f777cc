package com.app.music;

import com.app.music.utils.Shortcuts;
import android.view.View;

import java.util.HashMap;

import com.app.niu666.base.BaseListener;

import com.app.music.utils.LoadingDialog;

/**
 * Belongs to a MusicQqLoadTask and reads that task's activity.
 */
public final class MusicQqItemClickListener implements BaseListener {
    public final MusicQqLoadTask owner;

    public MusicQqItemClickListener(MusicQqLoadTask musicQqLoadTask) {
        this.owner = musicQqLoadTask;
    }

    @Override
    public void onItemClick(View view, int i, Object obj) {
        // obj must be the clicked row's HashMap, or the cast throws.
        HashMap hashMap = (HashMap) obj;
        MusicQqLoadTask musicQqLoadTask = this.owner;
        LoadingDialog.show(musicQqLoadTask.activity.context);
        // The URL wraps one field of the row. The reply is handled by MusicQqParseTask mode
        // 0.
        Shortcuts.httpGet(MusicQqLoadTask.decodeXor("1f2d3135327824317329372b3b7c7738392c243e3821687c317d753d27316f6f316e6f29297e673c68") + hashMap.get(MusicQqLoadTask.decodeXor("1a353c")) + MusicQqLoadTask.decodeXor("51633c38246966282d30797b3822223860692c21303f3e"), null, null).enqueue(new MusicQqParseTask(musicQqLoadTask, 0));
    }
}
