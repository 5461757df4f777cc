/*
 * Handles a tap on a list row: it shows the loading dialog, then requests a URL built around a
 * value taken from the tapped row's map, and passes the response to a PlayUrlCallback.
 */
package com.app.music;

import com.app.music.utils.Shortcuts;
import android.view.View;

import com.app.niu666.base.BaseListener;

import java.util.HashMap;

import com.app.music.utils.LoadingDialog;

public final class MusicItemCallback implements BaseListener {
    public final MusicListCallback owner;

    public MusicItemCallback(final MusicListCallback issuer) {
        owner = issuer;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        final HashMap<String, Object> itemMap = (HashMap<String, Object>) item;
        LoadingDialog.show(owner.musicActivity.context);
        // The request is enqueued, not run inline, so the result arrives later in PlayUrlCallback
        // with mode 0, which is also the place where the dialog shown above must be closed.
        Shortcuts.httpGet(MusicListCallback.decryptHexXor("61405c585f15495c1e445a4656111a5554414953554c05115c1004520a04520b024444130a5105") + itemMap.get(MusicListCallback.decryptHexXor("6051")) + MusicListCallback.decryptHexXor("2f16554f4f550d04414c5d5253"), null, null).enqueue(new PlayUrlCallback(owner, 0));
    }
}
