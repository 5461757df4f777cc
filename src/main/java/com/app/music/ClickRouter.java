/*
 * Routes a click to a static handler chosen by kind, casting owner and payload to the types that
 * kind expects. Kinds 0 to 5 pass the click on to methods of the details, folder, main and three
 * music screens. Any other kind builds an intent from the ParseUrlHolder's URL, with a decoded
 * action and MIME type, and starts it from the VideoParseBrowserActivity held by the
 * ShareMenuHolder. If owner or payload does not match the kind, the cast throws when the view is
 * clicked, not when the listener is built.
 */
package com.app.music;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.music.playback.ShareMenuHolder;

import com.app.music.utils.FavoriteStore;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.app.music.parse.ParseUrlHolder;

public final class ClickRouter implements View.OnClickListener {
    /**
     * Sets which types owner and payload must have; see the cases in onClick.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ClickRouter(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    

        @Override
        public final void onClick(View v) {
            switch (kind) {
                case 0:
                    AppDetailsActivity.onLoveClick((AppDetailsActivity) owner, (FavoriteStore) payload, v);
                    break;
                case 1:
                    LanzouFolderActivity.copyContent((LanzouFolderActivity) owner, (BottomSheetDialog) payload, v);
                    break;
                case 2:
                    MainActivity.callSavePermissionAndDismiss((Context) owner, (AlertDialog) payload, v);
                    break;
                case 3:
                    MusicKgActivity.onMusicClick((MusicKgActivity) owner, (MediaPlayer) payload, v);
                    break;
                case 4:
                    MusicQqActivity.onMusicClick((MusicQqActivity) owner, (MediaPlayer) payload, v);
                    break;
                case 5:
                    MusicWyyActivity.onMusicClick((MusicWyyActivity) owner, (MediaPlayer) payload, v);
                    break;
                default:
                    // Covers every kind other than 0 to 5.
                    ParseUrlHolder holder = (ParseUrlHolder) payload;
                    ShareMenuHolder menu = (ShareMenuHolder) owner;
                    try {
                        Intent intent = new Intent();
                        intent.setAction(ShareMenuHolder.decodeString("650d08141f040f48450518130918584d00151f0403427a1d0e10"));
                        intent.setDataAndType(Uri.parse(holder.getUrl()), ShareMenuHolder.decodeString("721d0f03084207"));
                        ((VideoParseBrowserActivity) menu.activity).startActivity(intent);
                    } catch (Exception e) {
                        // A failure, such as no activity being able to handle the intent, is only
                        // logged.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    
    }
