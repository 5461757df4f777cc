/*
 * Handles a tap on a song row: shows the loading dialog, sends an HTTP GET for that row, and
 * passes the reply to MusicKgResultCallback mode 0, which closes the dialog and starts playback.
 */
package com.app.music;

import com.app.music.utils.Shortcuts;
import android.view.View;

import java.util.HashMap;

import com.app.niu666.base.BaseListener;

import com.app.music.utils.LoadingDialog;

public final class MusicKgClickListener implements BaseListener {
    public final MusicKgLoadCallback owner;

    public MusicKgClickListener(MusicKgLoadCallback musicKgLoadCallback) {
        this.owner = musicKgLoadCallback;
    }

    @Override
    public void onItemClick(View view, int i, Object obj) {
        HashMap hashMap = (HashMap) obj;
        MusicKgLoadCallback musicKgLoadCallback = this.owner;
        LoadingDialog.show(musicKgLoadCallback.activity.context);
        // The URL is a fixed prefix, one field of the row map, then a fixed suffix; a missing
        // field is appended as the text null.
        Shortcuts.httpGet(MusicKgLoadCallback.decodeHex("3b213d393e74283d7f253b2737707b3435202832342d64703d7179312b3d63793174632525726b3064") + hashMap.get(MusicKgLoadCallback.decodeHex("1512383410142f26")) + MusicKgLoadCallback.decodeHex("756f303428656a24213c7577342e2e346c65202d3c3332"), null, null).enqueue(new MusicKgResultCallback(musicKgLoadCallback, 0));
    }
}
