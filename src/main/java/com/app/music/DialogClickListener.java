/*
 * Handles a click in one of two ways, picked by the action code fixed at construction: 0 opens a
 * dialog built from app configuration, and any other value copies the stored text to the
 * clipboard. Both branches reach the UI through the owner's host, cast to ShortVideoCallback, for
 * its activity and context. The dialog branch also hands the same text to DialogShowRouter, which
 * runs when the dialog appears.
 */
package com.app.music;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.movie.activity.DialogShowRouter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.HashMap;

import com.app.music.utils.StringCodec;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final WelfareCallback owner;
    public final String text;

    public DialogClickListener(WelfareCallback welfareCallback, String str, int i) {
        this.action = i;
        this.owner = welfareCallback;
        this.text = str;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                WelfareCallback welfareCallback = owner;
                // The config entry is serialized back to JSON and parsed again so that whatever
                // object it holds becomes a HashMap with string keys. The title and message below
                // are read from that map by key.
                HashMap hashMap = (HashMap) GsonFactory.getSingletonGson().fromJson(new Gson().toJson(FirstActivity.config.get(WelfareCallback.decodeHexXor3("ee650a5a6c3961603c677404"))), new TypeToken<HashMap<String, Object>>() {
                }.getType());
                // All three buttons pass a null listener, so pressing any of them only dismisses
                // the dialog.
                AlertDialog create = new MaterialAlertDialogBuilder(((ShortVideoCallback) welfareCallback.host).activity.context).setPositiveButton(WelfareCallback.decodeHexXor3("ec43097040156d650a5a6c39"), (DialogInterface.OnClickListener) null).setNegativeButton(WelfareCallback.decodeHexXor3("ec6a035e761654450875650a5a6c39"), (DialogInterface.OnClickListener) null).setNeutralButton(WelfareCallback.decodeHexXor3("ef7810515407664314615112"), (DialogInterface.OnClickListener) null).create();
                create.setTitle(String.valueOf(hashMap.get(WelfareCallback.decodeHexXor3("ef603c677404487f1e577203"))));
                create.setMessage(String.valueOf(hashMap.get(WelfareCallback.decodeHexXor3("ef603c6774044b5a3a59722e"))));
                // Registered before show so that the router runs when this dialog first appears.
                create.setOnShowListener(new DialogShowRouter(welfareCallback, create, text, 2));
                create.show();
                // Width is changed only after show. It is a tenth of the screen width, truncated,
                // times nine: 1085 px gives 108 × 9 = 972 px.
                WindowManager.LayoutParams attributes = create.getWindow().getAttributes();
                attributes.width = (((ShortVideoCallback) welfareCallback.host).activity.getResources().getDisplayMetrics().widthPixels / 10) * 9;
                create.getWindow().setAttributes(attributes);
                break;
            default:
                String str = this.text;
                WelfareCallback welfareCallback2 = this.owner;
                try {
                    ((ClipboardManager) view.getContext().getSystemService(WelfareCallback.decodeHexXor3("69363c202b34372a2f"))).setPrimaryClip(ClipData.newPlainText(WelfareCallback.decodeHexXor3("69363c202b34372a2f"), StringCodec.encode(WelfareCallback.decodeHexXor3("6225393d") + str)));
                    Toast.makeText(((ShortVideoCallback) welfareCallback2.host).activity.context, WelfareCallback.decodeHexXor3("ef78105154076957214c562c"), 0).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
